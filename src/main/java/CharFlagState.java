//-----------------------------------------------------------------------------
//                    CharFlagState
//-----------------------------------------------------------------------------
/**
 * CharFlagState Holder.
 * <p>
 *****************************************************************************
 * @version    e2gRuleEngine v9.00, Web-Enabled Expert System Builder
 ******************************************************************************
 *
 */
final class CharFlagState {
	
	 /**
	  * The engine argument is not stored, so every field starts at its Java default: symbol is the
	  * null character, inverted is false and the three ints are zero.
	  */
	 CharFlagState(e2gRuleEngine engine) {}
		
	char symbol;
	boolean inverted;
	int startIndex;
	int endIndex;
	int stepCount;
}
