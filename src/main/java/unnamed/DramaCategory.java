/*
 * dramaList starts as an empty ArrayList, so it is not null unless reassigned; typeName starts
 * null and type 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A heat-list category of the home page: its type, its name and its dramas.
 */
public class DramaCategory {
    public int type;
    public String typeName;
    public List<DramaItem> dramaList = new ArrayList<>();
}
