//-----------------------------------------------------------------------------
//                    ValueBlock Class
//-----------------------------------------------------------------------------
/**
 * Plain data holder used by the rule engine.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class ValueBlock {
	
	 ValueBlock(e2gRuleEngine engine) {}

	int top;
	int left;
	int bottom;
    int right;
    String caption;
    char prefix;
    char suffix;
    float opacity;
    boolean bordered;
}
