/*
 * Builds a list item style from a property map: a bullet style carrying the level, or a numbered
 * style carrying the number as text.
 */
package unnamed;

public class MessageFactory implements StyleFactory {
    @Override
    public Object create(RenderConfig lm, PropertyMap ticket) {
        Object message;
        // Any item type other than BULLET, including null, takes the numbered branch; for example,
        // number 3 becomes the text "3".
        if (ListItemProps.ItemType.BULLET == ListItemProps.ITEM_TYPE.get(ticket))
            message = new BulletItemStyle(lm.getStyle(), ListItemProps.LEVEL.get(ticket));
        else {
            String text = String.valueOf(ListItemProps.NUMBER.get(ticket)) + "";
            message = new NumberedItemStyle(lm.getStyle(), text);
        }
        return message;
    }
}
