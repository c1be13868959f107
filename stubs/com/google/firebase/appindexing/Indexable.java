/*
 * Stand-in for Firebase App Indexing's Indexable, which can't be had here: a page as the app
 * index is told of it.
 */
package com.google.firebase.appindexing;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class Indexable {
    public final String name;
    public final String url;
    public final String description;
    public final String image;
    public final Metadata.Builder metadata;
    /** Named lists of strings, such as "keywords" */
    public final Map<String, String[]> properties;

    Indexable(Builder builder) {
        name = builder.name;
        url = builder.url;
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

    public static final class Builder {
        private String name;
        /**
         * A public field with no setter here; the real builder sets the url through setUrl.
         */
        public String url;
        private String description;
        private String image;
        private Metadata.Builder metadata;
        private final Map<String, String[]> properties = new LinkedHashMap<>();

        /**
         * These setters return void here, while the real builder's setters return the builder, so
         * calls can be chained.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /** The web page that the content is the same as, kept as the property "sameAs" */
        public void setSameAs(String webUrl) {
            Objects.requireNonNull(webUrl);
            put("sameAs", webUrl);
        }

        /** Puts a named list of strings */
        public void put(String key, String... values) {
            properties.put(key, values);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMetadata(Metadata.Builder metadata) {
            this.metadata = metadata;
        }

        /** Refuses a missing name or url */
        public Indexable build() {
            Objects.requireNonNull(name, "setName is required before calling build().");
            Objects.requireNonNull(url, "setUrl is required before calling build().");
            return new Indexable(this);
        }
    }

    public static final class Metadata {
        /** The metadata of an Indexable, at its defaults */
        public static final class Builder {
            @Override
            public String toString() {
                return "default";
            }
        }
    }
}
