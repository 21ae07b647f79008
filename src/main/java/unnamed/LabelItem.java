/*
 * Holds a mutable label string and hands itself to a Visitor through visitLabel.
 */
package unnamed;

public class LabelItem extends BaseItem {
    public String label;

    @Override
    public void accept(Visitor visitor) {
        visitor.visitLabel(this);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
