/*
 * Decodes a downloaded image into a bitmap. It first reads the image size and EXIF rotation, then
 * resets the stream and decodes with options sized from that probe. If stream decoding yields
 * null, it retries by file path. A decoded bitmap is then scaled and rotated or flipped according
 * to the EXIF data.
 */
package com.common.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifImageDecoder extends BaseImageDecoder {

    public ExifImageDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }

    @Override
    public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
        InputStream imageStream = getImageStream(imageDecodingInfo);
        Bitmap decodedBitmap = null;
        ImageFileInfo imageInfo;
        try {
            imageInfo = defineImageSizeAndRotation(imageStream, imageDecodingInfo);
            // The size probe consumed the stream, so it must be reset before the real decode. The
            // returned stream replaces the old one, so the finally block closes the stream
            // actually used.
            imageStream = resetStream(imageStream, imageDecodingInfo);
            BitmapFactory.Options decodingOptions = prepareDecodingOptions(imageInfo.imageSize, imageDecodingInfo);
            decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
            // 流解码失败时按文件路径再解码一次
            if (decodedBitmap == null) {
                // The path is the image URI with the file scheme prefix cropped off, decoded with
                // the same sample options.
                decodedBitmap = BitmapFactory.decodeFile(new File(ImageDownloader.Scheme.FILE.crop(imageDecodingInfo.getImageUri())).getAbsolutePath(), decodingOptions);
            }
        } finally {
            IoUtils.closeSilently(imageStream);
        }

        if (decodedBitmap == null) {
            L.e("Image can't be decoded [%s]", imageDecodingInfo.getImageKey());
        } else {
            // imageInfo is set by this point, because if the probe threw, the exception left the
            // method before reaching this line.
            decodedBitmap = considerExactScaleAndOrientatiton(decodedBitmap, imageDecodingInfo, imageInfo.exif.rotation, imageInfo.exif.flipHorizontal);
        }
        return decodedBitmap;
    }
}
