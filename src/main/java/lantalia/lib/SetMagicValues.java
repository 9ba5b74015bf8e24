/*
 * Sends the tunable MagicValues settings as a single command. fill copies the current static
 * values into one shared instance and wraps it, and the buffer constructor reads them back one
 * field at a time.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class SetMagicValues extends Command
{
  public int AuctionFee;
  public int MaxItemRank;
  public int HullRepairSpeedMS;
  public float HullRepairBase;
  public int HullBase;
  public int MoveSpeedBase;
  public float NpcHullMod;
  public byte DailySpecial;

  /**
   * Reads in exactly the order write emits. Reordering either side without the other would make
   * later fields decode from the wrong bytes.
   */
  protected SetMagicValues(ByteBuffer buffer)
  {
    super(SET_MAGIC_VALUES);

    AuctionFee = buffer.getInt();
    MaxItemRank = buffer.getInt();
    HullRepairSpeedMS = buffer.getInt();
    HullRepairBase = buffer.getFloat();
    HullBase = buffer.getInt();
    MoveSpeedBase = buffer.getInt();
    NpcHullMod = buffer.getFloat();
    DailySpecial = buffer.get();
  }
  protected SetMagicValues() { super(SET_MAGIC_VALUES); }

  public void write(ByteBuffer buffer)
  {
    buffer.putInt(AuctionFee);
    buffer.putInt(MaxItemRank);
    buffer.putInt(HullRepairSpeedMS);
    buffer.putFloat(HullRepairBase);
    buffer.putInt(HullBase);
    buffer.putInt(MoveSpeedBase);
    buffer.putFloat(NpcHullMod);
    buffer.put(DailySpecial);
  }

  private static final SetMagicValues _command = new SetMagicValues();

  public static final CommandData fill()
  {
    _command.AuctionFee = MagicValues.AuctionFee;
    _command.MaxItemRank = MagicValues.MaxItemRank;
    _command.HullRepairSpeedMS = MagicValues.HullRepairSpeedMS;
    _command.HullRepairBase = MagicValues.HullRepairBase;
    _command.HullBase = MagicValues.HullBase;
    _command.MoveSpeedBase = MagicValues.MoveSpeedBase;
    _command.NpcHullMod = MagicValues.NpcHullMod;
    _command.DailySpecial = MagicValues.DailySpecial;

    // write emits 29 bytes: five ints, two floats and one byte. 31 is two more than that, the same
    // gap that SetAttack's 6 has over its 4-byte payload.
    return new CommandData(31, _command);
  }

}//SetMagicValues
