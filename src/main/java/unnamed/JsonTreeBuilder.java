package unnamed;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

/**
 * Builds the Gson that turns values into JSON trees, through Gson's GsonBuilder.
 */
public final class JsonTreeBuilder {
    /** Whether null values are kept in the tree as JSON null rather than left out. */
    public boolean serializeNulls;

    public Gson create() {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        return new Gson(builder.create(), new ArrayList<>());
    }
}
