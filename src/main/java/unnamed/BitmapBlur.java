/*
 * Produces a blurred copy of a bitmap at half its width and height. After downscaling, API level
 * 16 and below use a two-pass stack blur in plain Java. That blur averages red, green and blue and
 * keeps each pixel's alpha. Later API levels use RenderScript's ScriptIntrinsicBlur instead. On
 * both paths the blurred pixels are written into the downscaled bitmap, which is then returned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlur {


    /**
     * scaleFactor is the source bitmap. It is reassigned to the downscaled copy, and that copy
     * receives the blur. Only the Java path returns null, and only when blurRadius is zero or
     * negative.
     */
    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(final Context context, Bitmap scaleFactor, final int blurRadius) {
        // Halves both sides without filtering, so 200x100 becomes 100x50 and the blur touches a
        // quarter of the pixels. A side shorter than 2 pixels becomes 0, which createScaledBitmap
        // rejects with an exception.
        scaleFactor = Bitmap.createScaledBitmap(scaleFactor, scaleFactor.getWidth()/2, scaleFactor.getHeight()/2, false);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (blurRadius <= 0) {
                return null;
            }

            // Stack blur: horizontal pass, then vertical pass
            final int width = scaleFactor.getWidth();
            final int height = scaleFactor.getHeight();
            final int n = width * height;
            final int[] array2 = new int[n];
            scaleFactor.getPixels(array2, 0, width, 0, 0, width, height);
            final int n2 = width - 1;
            final int n3 = height - 1;
            final int n4 = blurRadius + blurRadius + 1;
            // array3, array4 and array5 hold the horizontally blurred red, green and blue of every
            // pixel, for use by the vertical pass.
            final int[] array3 = new int[n];
            final int[] array4 = new int[n];
            final int[] array5 = new int[n];
            // Shared by both passes: it holds clamped source columns in the first pass, then
            // clamped row offsets in the second.
            final int[] array6 = new int[Math.max(width, height)];
            // n5 equals blurRadius + 1. The triangular weights blurRadius + 1 - |offset| sum to n5
            // squared; radius 1 gives weights 1, 2, 1, which sum to 4.
            final int n5 = n4 + 1 >> 1;
            // Division table where entry s holds s / n5², so weighted sums are normalised by a
            // lookup. The largest possible sum, 255·n5², stays below the 256·n5² length; radius 1
            // gives 1024 entries, and entry 1020 yields 255.
            final int[] array7 = new int[256 * (n5 * n5)];
            for (int i = 0; i < array7.length; ++i) {
                array7[i] = i / (n5 * n5);
            }
            // Ring buffer holding the n4 RGB taps that lie inside the current window.
            final int[][] array8 = new int[n4][3];
            final int n6 = blurRadius + 1;
            int n7 = 0;

            for (int j = 0, n8 = 0; j < height; ++j) {
                // n16, n10 and k are the weighted red, green and blue sums. n13, n14 and n11 total
                // the taps left of and at the centre; n9, n15 and n12 total the taps to its right.
                int n9 = 0;
                int n10 = 0;
                int k = 0;
                int n11 = 0;
                int n12 = 0;
                int n13 = 0;
                int n14 = 0;
                int n15 = 0;
                int n16 = 0;
                for (int l = -blurRadius; l <= blurRadius; ++l) {
                    // Primes the window for column 0. Negative offsets repeat the first pixel, and
                    // offsets beyond the end of a short row repeat the last pixel.
                    final int n17 = array2[n8 + Math.min(n2, Math.max(l, 0))];
                    final int[] array10 = array8[l + blurRadius];
                    array10[0] = (n17 & 0xFF0000) >> 16;
                    array10[1] = (n17 & 0xFF00) >> 8;
                    array10[2] = (n17 & 0xFF);
                    final int n18 = n6 - Math.abs(l);
                    n16 += array10[0] * n18;
                    n10 += array10[1] * n18;
                    k += array10[2] * n18;
                    if (l > 0) {
                        n9 += array10[0];
                        n15 += array10[1];
                        n12 += array10[2];
                    }
                    else {
                        n13 += array10[0];
                        n14 += array10[1];
                        n11 += array10[2];
                    }

                }
                int stackPointer = blurRadius;
                for (int l = 0; l < width; ++l) {
                    array3[n8] = array7[n16];
                    array4[n8] = array7[n10];
                    array5[n8] = array7[k];
                    // Each step subtracts the left sum and adds the right sum once the new tap has
                    // entered. This shifts the triangle by one column without re-summing all n4
                    // taps.
                    final int n19 = n16 - n13;
                    final int n20 = n10 - n14;
                    final int n21 = k - n11;
                    // The oldest tap lies blurRadius slots behind the centre. It leaves the left
                    // sum, and its slot takes the incoming pixel.
                    final int[] array11 = array8[(stackPointer - blurRadius + n4) % n4];
                    final int n22 = n13 - array11[0];
                    final int n23 = n14 - array11[1];
                    final int n24 = n11 - array11[2];
                    // The clamped incoming column x + blurRadius + 1 is the same for every row, so
                    // it is filled on the first row only.
                    if (j == 0) {
                        array6[l] = Math.min(l + blurRadius + 1, n2);
                    }
                    final int n25 = array2[n7 + array6[l]];
                    array11[0] = (n25 & 0xFF0000) >> 16;
                    array11[1] = (n25 & 0xFF00) >> 8;
                    array11[2] = (n25 & 0xFF);
                    final int n26 = n9 + array11[0];
                    final int n27 = n15 + array11[1];
                    final int n28 = n12 + array11[2];
                    final int n29 = n19 + n26;
                    final int n30 = n20 + n27;
                    final int n31 = n21 + n28;
                    // Advancing the centre moves the new centre tap from the right sum into the
                    // left sum.
                    stackPointer = (stackPointer + 1) % n4;
                    final int[] array12 = array8[stackPointer % n4];
                    n13 = n22 + array12[0];
                    n14 = n23 + array12[1];
                    n11 = n24 + array12[2];
                    n9 = n26 - array12[0];
                    n15 = n27 - array12[1];
                    n12 = n28 - array12[2];
                    n16 = n29;
                    n10 = n30;
                    k = n31;
                    ++n8;
                }
                n7 += width;
            }

            for (int x = 0; x < width; ++x) {
                int kernelOffset = -blurRadius;
                int n32 = kernelOffset * width;
                int n36 = 0;
                int n35 = 0;
                int n34 = 0;
                int n38 = 0;
                int n40 = 0;
                int n33 = 0;
                int n39 = 0;
                int n37 = 0;
                int n45 = 0;
                for (; kernelOffset <= blurRadius; ++kernelOffset) {
                    final int n41 = Math.max(0, n32) + x;
                    final int[] array13 = array8[kernelOffset + blurRadius];
                    array13[0] = array3[n41];
                    array13[1] = array4[n41];
                    array13[2] = array5[n41];
                    final int n42 = n6 - Math.abs(kernelOffset);
                    n36 += array3[n41] * n42;
                    n35 += array4[n41] * n42;
                    n34 += array5[n41] * n42;
                    if (kernelOffset > 0) {
                        n38 += array13[0];
                        n40 += array13[1];
                        n33 += array13[2];
                    }
                    else {
                        n39 += array13[0];
                        n37 += array13[1];
                        n45 += array13[2];
                    }
                    // Stops at the last row, so taps past the bottom repeat that row. Math.max
                    // above clamps taps above the top to row 0.
                    if (kernelOffset < n3) {
                        n32 += width;
                    }
                }
                int pixelIndex = x;
                int stackPointer = blurRadius;
                for (int y = 0; y < height; ++y) {
                    // The original alpha is kept; only the normalised RGB values replace the
                    // pixel.
                    array2[pixelIndex] = ((array2[pixelIndex] & 0xFF000000) | (array7[n36] << 16) | (array7[n35] << 8) | array7[n34]);
                    final int n48 = n36 - n39;
                    final int n49 = n35 - n37;
                    final int n50 = n34 - n45;
                    final int[] array14 = array8[(stackPointer - blurRadius + n4) % n4];
                    final int n51 = n39 - array14[0];
                    final int n52 = n37 - array14[1];
                    final int n53 = n45 - array14[2];
                    if (x == 0) {
                        // Clamped row offset of the incoming tap. It is computed on column 0 and
                        // reused by every column.
                        array6[y] = Math.min(y + n6, n3) * width;
                    }
                    final int n46 = array6[y] + x;
                    array14[0] = array3[n46];
                    array14[1] = array4[n46];
                    array14[2] = array5[n46];
                    final int n54 = n38 + array14[0];
                    final int n55 = n40 + array14[1];
                    final int n56 = n33 + array14[2];
                    n36 = n48 + n54;
                    n35 = n49 + n55;
                    n34 = n50 + n56;
                    stackPointer = (stackPointer + 1) % n4;
                    final int[] array15 = array8[stackPointer];
                    n39 = n51 + array15[0];
                    n37 = n52 + array15[1];
                    n45 = n53 + array15[2];
                    n38 = n54 - array15[0];
                    n40 = n55 - array15[1];
                    n33 = n56 - array15[2];
                    pixelIndex += width;
                }
            }
            scaleFactor.setPixels(array2, 0, width, 0, 0, width, height);
            return scaleFactor;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            final RenderScript create = RenderScript.create(context);
            // Usage flag 1 is Allocation.USAGE_SCRIPT. A second allocation of the same type
            // receives the output.
            final Allocation fromBitmap = Allocation.createFromBitmap(create, scaleFactor, Allocation.MipmapControl.MIPMAP_NONE, 1);
            final Allocation typed = Allocation.createTyped(create, fromBitmap.getType());
            // U8_4 reads each pixel as four 8-bit channels, matching ARGB_8888. setRadius accepts
            // values above 0 and up to 25, and throws otherwise.
            final ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            create2.setRadius((float)blurRadius);
            create2.setInput(fromBitmap);
            create2.forEach(typed);
            typed.copyTo(scaleFactor);
            // Destroying the allocations, the script and the context releases their native
            // resources once the result has been copied back.
            fromBitmap.destroy();
            typed.destroy();
            create2.destroy();
            create.destroy();
        }
        return scaleFactor;
    }
}
