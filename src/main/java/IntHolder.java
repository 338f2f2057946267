//-----------------------------------------------------------------------------
//                    IntHolder
//-----------------------------------------------------------------------------
/**
 * Holder for a single integer value.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class IntHolder {
		
	/**
	 * The engine argument is ignored in both constructors; this one leaves capacity at 0.
	 */
	IntHolder(e2gRuleEngine engine) {}
	
	IntHolder(e2gRuleEngine engine, int _capacity) 
	{
		capacity = _capacity;
	}
	
	int capacity;
}
