/*
 * Shows the first entry of an ad's tag list as an image in the given ImageView, using the shared
 * ImageLoader and options from ImageLoaderHelper; it does nothing if the view is null or the list
 * is null or empty.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.widget.ImageView;

import java.util.List;

public class ImageAdListener extends AdBinder {

    private ImageView imageView;

    public ImageAdListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void bind(AdData2<?> adPresenter) {
        if(imageView !=null){
            List<String> imageList = adPresenter.getTags();
            if(imageList !=null && !imageList.isEmpty()){
                ImageLoader.getInstance().displayImage(imageList.get(0),imageView,ImageLoaderHelper.getImageOptions());
            }
        }
    }
}
