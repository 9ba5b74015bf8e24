/*
 * A command announcing that an entity has been removed, with an Event code giving the reason. A
 * direction byte is sent only for MOVED and DRAGGED, so the reading constructor and write must
 * branch on the same events. fill reuses one shared instance and wraps it in CommandData.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RemoveEntity extends Command
{
    public int ID;
    public byte Event;
    public byte Direction;
    
    public static final byte SILENT = 0;
    public static final byte DESTROYED = 1;
    public static final byte MOVED = 2;
    public static final byte EARTH_JUMP = 3;
    public static final byte CORP_JUMP = 4;
    public static final byte RIFT_JUMP = 5;
    public static final byte LOGOUT = 6; //leave game
    public static final byte DRAGGED = 7;
    
    protected RemoveEntity()
    {
        super(REMOVE_ENTITY);
    }
    
    protected RemoveEntity(ByteBuffer input)
    {
        super(REMOVE_ENTITY);
        ID = input.getInt();
        Event = input.get();
        switch (Event)
        {
            case MOVED: //direction is only sent for moves and drags
            case DRAGGED:
                Direction = input.get();
                break;
        }
    }
    
    @Override
    public final void write(ByteBuffer output)
    {
        output.putInt(ID);
        output.put(Event);
        switch (Event)
        {
            case MOVED: //direction is only sent for moves and drags
            case DRAGGED:
                output.put(Direction);
                break;
        }
    }
    
    /**
     * fill overwrites this single instance on every call, so each CommandData it returns refers to
     * the same object, which holds whatever the latest call set.
     */
    private static final RemoveEntity _command = new RemoveEntity();
    
    public static final CommandData fill(int id, byte event, byte direction)
    {
        _command.ID = id;
        _command.Event = event;
        _command.Direction = direction;
        // The direction is stored even for events that do not serialize it; write simply skips it
        // for those events.
        return new CommandData(8, _command);
    }
}
