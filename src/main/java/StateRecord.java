//-----------------------------------------------------------------------------
//                    State Record
//-----------------------------------------------------------------------------
/**
 * Plain data holder used by the rule engine.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class StateRecord {
 
	/**
	 * The engine argument is ignored; all fields start at Java defaults until assigned directly.
	 */
	StateRecord(e2gRuleEngine engine) {}
	
	int index;
	boolean flag;
	String title;
	boolean hidden;
	double rate;
	float factor;
}
