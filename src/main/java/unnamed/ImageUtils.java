package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * A utility class used for image operations.
 *
 */
public final class ImageUtils
{

    /**
     * Creates an {@link Intent} for using default camera application in the device.
     *
     * @return The {@link Intent} object.
     */
    public static Intent createCaptureIntent()
    {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /**
     * Checks the orientation of the input {@link Bitmap} and fixes it if necessary.
     *
     * @param context
     *            Current app context.
     * @param imageBitmap
     *            The input {@link Bitmap} object.
     * @param photoUri
     *            The original {@link Uri} of the photograph.
     *
     * @return Processed {@link Bitmap} object.
     */
    public static Bitmap fixOrientation(final Context context, final Bitmap imageBitmap, final Uri photoUri)
    {
        try
        {
            // The path is only used for the Exif fallback below.
            final String photoPath = photoUri.getPath();

            // Orientation bilgisini content resolver üzerinden sorgulayalım...
            int orientation = -1;
            final String[] arrColumns = { MediaStore.Images.ImageColumns.ORIENTATION };
            final ContentResolver contentResolver = context.getContentResolver();
            // The orientation is taken from the resolver only when the query returns exactly one
            // row.
            final Cursor cur = contentResolver.query(photoUri, arrColumns, null, null, null);
            if (cur != null && cur.getCount() == 1)
            {
                cur.moveToFirst();
                orientation = cur.getInt(0);
            }
            if (cur != null)
            {
                cur.close();
            }

            // Sorgu başarılı olduysa orientation bilgisi bize döner.
            if (orientation > 0)
            {
                // A positive resolver orientation takes precedence over Exif. Values other than
                // 90, 180 or 270 fall through and return the input unchanged.
                if (orientation == 90)
                {
                    return AmountFormatter2.rotateBitmap(imageBitmap, 90f);
                }
                else if (orientation == 180)
                {
                    return AmountFormatter2.rotateBitmap(imageBitmap, 180f);
                }
                else if (orientation == 270)
                {
                    return AmountFormatter2.rotateBitmap(imageBitmap, 270f);
                }
            }
            else
            // Yoksa Exif üzerinden kontrol edelim.
            {
                // Exif is read from the Uri's path component. A missing tag reads as
                // ORIENTATION_NORMAL. Flip and transpose values are not rotated.
                final ExifInterface exif = new ExifInterface(photoPath);
                final int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90)
                {
                    return AmountFormatter2.rotateBitmap(imageBitmap, 90f);
                }
                else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180)
                {
                    return AmountFormatter2.rotateBitmap(imageBitmap, 180f);
                }
                else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270)
                {
                    return AmountFormatter2.rotateBitmap(imageBitmap, 270f);
                }
            }
        }
        catch (final Exception e)
        {
            e.getMessage();
            // Any failure returns the input bitmap unrotated.
            ErrorLogger.logError();
        }
        return imageBitmap;
    }

    /**
     * Creates thumbnail version of an image.
     * 
     * @param originBitmap
     *            The original image {@link Bitmap} object.
     * @return Thumbnail version {@link Bitmap} object.
     */
    public static Bitmap createThumbnail(final Bitmap originBitmap)
    {
        Bitmap retBitmap = null;
        try
        {
            // On failure this returns null instead of the original bitmap.
            retBitmap = AmountFormatter2.scaleBitmap(originBitmap, 200, 200);
        }
        catch (final Exception e)
        {
            e.getMessage();
            ErrorLogger.logError();
        }
        return retBitmap;
    }

    /**
     * Decodes the input file to a {@link Bitmap}, sampled down by a power of two
     * when its longer edge exceeds 500 pixels.
     * 
     * @param comRectifiers
     *            Content resolver parameter that is attached to the activity context.
     * 
     * @param photoUri
     *            The photo file's Uri object.
     * 
     * @return Returns {@link Bitmap} object of the decoded file.
     */
    public static Bitmap decodeSampled(final ContentResolver comRectifiers, final Uri photoUri)
    {
        Bitmap retBitmap = null;
        try
        {
            final InputStream photoInputStream = comRectifiers.openInputStream(photoUri);
            final BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            // This first pass reads only the dimensions and consumes the stream, so the real
            // decode below opens a fresh one.
            bfOptions.inJustDecodeBounds = true;
            bfOptions.inDither = true;
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(photoInputStream, null, bfOptions);
            photoInputStream.close();

            // A size of -1 means the data could not be decoded as an image.
            if ((bfOptions.outWidth == -1) || (bfOptions.outHeight == -1))
            {
                return null;
            }

            // Decode with inSampleSize
            final int originalSize = (bfOptions.outHeight > bfOptions.outWidth) ? bfOptions.outHeight : bfOptions.outWidth;

            // Integer division, then the highest power of two. For example, a 1800 px edge gives
            // 1800 / 500 = 3, which becomes a sample size of 2 and a 900 px edge. A 900 px edge
            // gives 1 and no downsampling.
            final double ratio = (originalSize > 500 ? (originalSize / 500) : 1.0);

            final BitmapFactory.Options optBitmap = new BitmapFactory.Options();
            optBitmap.inSampleSize = Integer.highestOneBit((int) Math.floor(ratio));
            if (optBitmap.inSampleSize == 0)
            {
                optBitmap.inSampleSize = 1;
            }
            optBitmap.inDither = true;
            optBitmap.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // A second stream is needed because the bounds pass consumed the first.
            final InputStream photoStream = comRectifiers.openInputStream(photoUri);
            retBitmap =  BitmapFactory.decodeStream(photoStream, null, optBitmap);
            photoStream.close();
        }
        catch (final Exception e)
        {
            e.getMessage();
            ErrorLogger.logError();
        }
        // Null is returned when decoding fails or any exception occurs.
        return retBitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with saturation 0. The input is left
     * unchanged.
     */
    public static Bitmap toGrayscale(final Bitmap bmpOriginal)
    {
        final int width = bmpOriginal.getWidth();
        final int height = bmpOriginal.getHeight();
        final Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bmpGrayscale);
        final Paint paint = new Paint();
        final ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

}
