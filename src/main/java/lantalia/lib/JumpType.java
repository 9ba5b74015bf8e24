/*
 * Lists the four jump kinds as byte codes 1 to 4 and turns a code into its display name.
 */
package lantalia.lib;

public final class JumpType {
    
    // Constants //
    
    public static final byte EarthJump = 1;
    public static final byte CorpJump = 2;
    public static final byte JumpUp = 3;
    public static final byte JumpDown = 4;
    
    // Public Static Methods //
    
    public static final String getName(byte jt) {
        String result;
        // Code 0 and any byte above 4 take the default branch and give "?".
        switch(jt) {
            default:
                result = "?";
                break;
            case EarthJump:
                result = "Earth Jump";
                break;
            case CorpJump:
                result = "Corp Jump";
                break;
            case JumpUp:
                result = "Jump Up";
                break;
            case JumpDown:
                result = "Jump Down";
                break;
        }
        return result;
    }

}
