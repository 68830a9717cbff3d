// Stand-in for a part of mp4parser (org.mp4parser).
package iso;

import org.mp4parser.ParsableBox;
import org.mp4parser.PropertyBoxParserImpl;

import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Makes boxes by their four-letter type from a type-to-class table. The table is the properties
 * the parser is given: the library's defaults with every custom file on the class path over them.
 */
public final class ParserSettings extends PropertyBoxParserImpl {
    public static Properties defaultProperties;
    public Object cache;
    public Pattern pattern;
    public StringBuilder builder;
    public ThreadLocal localBuffer;
    public ThreadLocal localCache;
    public Properties properties;

    /**
     * No default table is loaded, unlike mp4parser; createBox uses only the properties field.
     */
    public ParserSettings() {
        super(new Properties());
    }

    @Override
    public ParsableBox createBox(String type, byte[] userType, String parentType) {
        this.mapping = this.properties;
        return super.createBox(type, userType, parentType);
    }
}
