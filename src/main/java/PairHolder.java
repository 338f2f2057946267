//-----------------------------------------------------------------------------
//                    Pair Holder
//-----------------------------------------------------------------------------
/**
 * Holder for a pair of integer values.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class PairHolder {
		
	/**
	 * The engine argument is ignored; row and column both start at 0.
	 */
	PairHolder(e2gRuleEngine engine) {}
	
	int row, column;
}
