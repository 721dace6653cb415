/*
 * Both lists are public fields and stay null until filled.
 */
package unnamed;

import java.util.List;

/**
 * The answer to posting the search history: the drama ids that everyone watches and the ones the user may like.
 */
public class KeywordLists {
    public List<String> keywords;
    public List<String> excludes;
}
