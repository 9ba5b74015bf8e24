/*
 * Base for item requests whose payload is one EquipmentItem, decoded through
 * EquipmentItem.instantiate and encoded by the item's own write. A null Item is written as the
 * single byte -128, and subclasses append their own fields after calling super.write.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class RequestItemCommand extends Command
{
    // Public fields
    public EquipmentItem Item;
    
    // Constructors
    protected RequestItemCommand(byte ident)
    {
        super(ident);
    }
    
    protected RequestItemCommand(byte ident, EquipmentItem item)
    {
        super(ident);
        
        this.Item = item;
    }
    
    protected RequestItemCommand(byte ident, ByteBuffer buff)
    {
        super(ident);
        
        this.Item = EquipmentItem.instantiate(buff);
    }
    
    // Methods
    @Override
    public void write(ByteBuffer buff)
    {
        if (this.Item == null) {
            buff.put((byte)-128);
        }
        else {
            this.Item.write(buff);
        }
    }
}
