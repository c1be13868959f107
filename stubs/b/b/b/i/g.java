/*
 * Stand-in for Firebase App Indexing's Indexable, which can't be had here: a page as the app
 * index is told of it.
 */
package b.b.b.i;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class g {
    public final String name;
    public final String url;
    public final String description;
    public final String image;
    public final h metadata;
    /** Named lists of strings, such as "keywords" */
    public final Map<String, String[]> properties;

    g(a_2 builder) {
        name = builder.name;
        url = builder.d;
        description = builder.description;
        image = builder.image;
        metadata = builder.metadata;
        properties = builder.properties;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("name=" + name + ", url=" + url + ", description=" + description
                + ", image=" + image + ", metadata=" + metadata);
        for (Map.Entry<String, String[]> property : properties.entrySet()) {
            text.append(", ").append(property.getKey()).append('=').append(Arrays.toString(property.getValue()));
        }
        return text.toString();
    }

    /** The builder of an Indexable */
    public static final class a_2 {
        private String name;
        /** The url */
        public String d;
        private String description;
        private String image;
        private h metadata;
        private final Map<String, String[]> properties = new LinkedHashMap<>();

        /** Sets the name */
        public void f(String name) {
            this.name = name;
        }

        /** Sets the description */
        public void c(String description) {
            this.description = description;
        }

        /** Sets the url */
        public void g(String url) {
            java.util.Objects.requireNonNull(url);
            d = url;
        }

        /** Puts a named list of strings */
        public void b(String key, String... values) {
            properties.put(key, values);
        }

        /** Sets the image */
        public void d(String image) {
            this.image = image;
        }

        /** Sets the metadata */
        public void e(h metadata) {
            this.metadata = metadata;
        }

        /** Builds the Indexable; refuses a missing name or url */
        public g a() {
            java.util.Objects.requireNonNull(name, "setName is required before calling build().");
            java.util.Objects.requireNonNull(d, "setUrl is required before calling build().");
            return new g(this);
        }
    }
}
