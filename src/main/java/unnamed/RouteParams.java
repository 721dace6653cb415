/*
 * Both fields are public, mutable and null until set.
 */
package unnamed;

/**
 * Where a route leads: a web address or a router path.
 */
public class RouteParams {

    public String url;
    public String path;
}
