package app.image;

import com.bumptech.glide.annotation.GlideModule;

/**
 * 应用的 Glide 模块，需要添加 {@link GlideModule} 注解
 */
@GlideModule
public final class ImageGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
