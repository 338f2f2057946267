//-----------------------------------------------------------------------------
//                    MetricsHolder Class
//-----------------------------------------------------------------------------
/**
 * Plain data holder used by the rule engine.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class MetricsHolder {
	
	/**
	 * The engine argument is ignored; minValue, maxValue and average all start at zero until
	 * assigned.
	 */
	MetricsHolder(e2gRuleEngine engine) {}
	
	int minValue;
	int maxValue;
	float average;
}
