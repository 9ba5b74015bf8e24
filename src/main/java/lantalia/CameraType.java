package lantalia;

/**
 * Byte codes for camera modes; the value 1 is left unassigned.
 */
public final class CameraType
{
	public static final byte SIDE = 0;
	public static final byte CHASE = 2;
	public static final byte PROFILE = 3;
	public static final byte JUMP = 4;
}
