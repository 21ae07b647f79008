/*
 * Turns markdown into a Spanned and places it in a TextView, giving each RendererPlugin hooks at
 * every stage. render calls parseText, where plugins rewrite the markdown in list order before the
 * registry parses it, then buildSpanned, where plugins see the tree before and after a visitor
 * from the factory walks it. setMarkdown passes the result to applyText, which wraps
 * textView.setText with plugin hooks.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

/**
 * Renders markdown text into a TextView
 */
public class TextRenderer extends MarkdownRenderer {

    public final VisitorFactory builderFactory;
    public final Registry spanStyler;
    public final SpanProvider spanner;
    public final List<RendererPlugin> plugins;
    public final TextView.BufferType bufferType;
    public final boolean fallbackToRawText;

    public TextRenderer(
            TextView.BufferType bufferType,
            Builder config,
            Registry spanStyler,
            VisitorFactory builderFactory,
            SpanProvider spanner,
            List<RendererPlugin> plugins,
            boolean fallbackToRawText) {

        this.bufferType = bufferType;
        this.spanStyler = spanStyler;
        this.builderFactory = builderFactory;
        this.spanner = spanner;
        this.plugins = plugins;
        this.fallbackToRawText = fallbackToRawText;
    }

    @Override
    public void setMarkdown(TextView textView, String markdown) {
        final Spanned spanned = render(markdown);

        applyText(textView, spanned);
    }

    public DocumentNode parseText(String markdown) {

        for (RendererPlugin plugin : plugins) {
            // Each plugin receives the output of the one before it, so list order matters.
            markdown = plugin.processMarkdown(markdown);
        }

        // parse input into a document tree
        return spanStyler.parse(markdown);
    }

    public Spanned buildSpanned(DocumentNode node) {

        for (RendererPlugin plugin : plugins) {
            plugin.beforeRender(node);
        }

        // builder of spannable string
        final RenderVisitor builder = builderFactory.create();

        // traverse the tree and draw it into provided builder
        node.accept(builder);

        for (RendererPlugin plugin : plugins) {
            // These hooks run after the traversal and before the Spanned is taken from the
            // visitor's builder.
            plugin.afterRender(node, builder);
        }

        // obtain resulting spanned
        return builder.spannableBuilder().toSpanned();
    }

    public void applyText(TextView textView, Spanned spannable) {

        for (RendererPlugin plugin : plugins) {
            plugin.beforeSetText(textView, spannable);
        }

        // finally, set markdown to textView
        textView.setText(spannable, bufferType);

        for (RendererPlugin plugin : plugins) {
            plugin.afterSetText(textView);
        }
    }

    public Spanned render(String markdown) {
        final Spanned spanned;
        final DocumentNode document = parseText(markdown);
        spanned = buildSpanned(document);

        final Spanned finalSpanned;
        // With fallback on, a non-empty input whose render comes out empty is shown as its raw
        // text without styling; an empty input keeps the empty render.
        if (TextUtils.isEmpty(spanned) && fallbackToRawText && !TextUtils.isEmpty(markdown)) {
            finalSpanned = new SpannableStringBuilder(markdown);
        } else {
            finalSpanned = spanned;
        }
        return finalSpanned;
    }
}
