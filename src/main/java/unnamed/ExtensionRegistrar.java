/*
 * Markup extension whose configure step registers the ExtensionBlock handler with the parser
 * setup.
 */
package unnamed;

public class ExtensionRegistrar implements MarkupParser.Configurer, MarkupExtension {

    public static MarkupExtension create() {
        return new ExtensionRegistrar();
    }

    @Override
    public void configure(MarkupParser.Setup setup) {
        setup.register(new ExtensionBlock.Handler());
    }
}
