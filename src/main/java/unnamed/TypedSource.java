/*
 * Lets a holder ask a source for its content type and release the source when done.
 */
package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * A content source of one {@link ContentType}, released with {@link #onDestroy()}.
 */
public interface TypedSource {

    ContentType getType();

    void onDestroy();
}
