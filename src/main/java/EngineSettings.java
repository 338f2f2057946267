//-----------------------------------------------------------------------------
//                    Parameter Holder
//-----------------------------------------------------------------------------
/**
 * Plain data holder used by the rule engine.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class EngineSettings {

	 EngineSettings(e2gRuleEngine engine) {}
	 
	 String name;
	 char separator;
	 String text;
	 boolean enabled;
	 double ratio;
	 float scale;
	 float offset;
	 String label;
	 boolean visible;
	 double weight;
	 int width;
	 int height;
	 boolean active;
	 boolean ready;
	 boolean closed;
	 boolean dirty;
	 int count;
	 int offsetX;
	 int offsetY;
	 int limit;
}
