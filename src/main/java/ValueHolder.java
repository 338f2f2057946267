//-----------------------------------------------------------------------------
//                    Value Holder
//-----------------------------------------------------------------------------
/**
 * Holder for one or more values.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class ValueHolder {	
		
	/**
	 * The engine argument is ignored; fields start at null, zero or false until assigned directly.
	 */
	ValueHolder(e2gRuleEngine engine) {}
		
	String key;
	char marker;
	int level;
	int size;
	boolean locked;
	int depth;
	double threshold;
}
