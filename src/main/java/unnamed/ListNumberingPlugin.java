/*
 * Handles ol and ul blocks. For each child block it first renders that child's own children; for
 * li children it then sets list-item properties and applies spans from the provider registered for
 * ListItemNode over the item's range. Ordered items are numbered from 1 in child order, while
 * bullet items carry the list's nesting depth.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public class ListNumberingPlugin extends HtmlTagHandler {

    /**
     * Counts only ul and ol ancestors, not the node itself. A top-level list therefore gives 0,
     * and a list nested inside an li of another list gives 1.
     */
    public static int countListDepth(HtmlElement.Block node) {
        int depth = 0;
        HtmlElement.Block parent = node;
        while ((parent = parent.parent()) != null) {
            if ("ul".equals(parent.name()) || "ol".equals(parent.name())) {
                depth++;
            }
        }

        return depth;
    }

    @Override
    public void visit(TagVisitor context, HtmlTagRenderer html, HtmlElement root) {
        if (!root.isBlock()) {
            return;
        }

        HtmlElement.Block listBlock = root.asBlock();
        boolean isOrdered = "ol".equals(listBlock.name());
        boolean isUnordered = "ul".equals(listBlock.name());

        if (!isOrdered && !isUnordered) {
            return;
        }

        RenderConfiguration renderingOptions = context.configuration();
        RenderProperties document = context.renderProperties();
        SpanProvider bodyFactory = renderingOptions.spanProviders().get(ListItemNode.class);
        int listDepth = countListDepth(listBlock);
        int listIndex = 1;

        for (HtmlElement.Block listItem : listBlock.children()) {
            visitChildren(context, html, listItem);

            // Non-li children are still visited but get no list properties, and listIndex advances
            // only on li, so the numbers stay consecutive. If no provider is registered, nothing
            // is styled here.
            if (bodyFactory != null && "li".equals(listItem.name())) {
                if (isOrdered) {
                    CoreProperties.LIST_ITEM_TYPE.set(document, CoreProperties.ListItemType.ORDERED);
                    CoreProperties.ORDERED_NUMBER.set(document, listIndex++);
                } else {
                    CoreProperties.LIST_ITEM_TYPE.set(document, CoreProperties.ListItemType.BULLET);
                    CoreProperties.BULLET_LEVEL.set(document, listDepth);
                }

                SpanBuilder.setSpans(context.builder(), bodyFactory.createSpans(renderingOptions, document), listItem.start(), listItem.end());
            }
        }
    }

    @Override
    public Collection<String> getSupportedTags() {
        return Arrays.asList("ol", "ul");
    }
}
