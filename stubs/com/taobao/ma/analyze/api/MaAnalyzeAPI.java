/*
 * Stub: stand-in for the Taobao scan SDK's MaAnalyzeAPI (com.taobao.ma, native, not served). It
 * hands the decoding on to zxing: a camera preview frame (YuvImage, NV21) or an image file is
 * decoded for the requested kinds of code, and the raw result goes through the registered parsers;
 * the first parser that accepts it gives the answer.
 */
package com.taobao.ma.analyze.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;
import com.taobao.ma.common.result.MaWapperResult;
import com.taobao.ma.parser.MaParSer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MaAnalyzeAPI {

    private static final List<MaParSer> PARSERS = new CopyOnWriteArrayList<MaParSer>();

    /** Adds a parser once per class; later registrations of the same class are ignored. */
    public static void registerResultParser(MaParSer parser) {
        for (MaParSer registered : PARSERS) {
            if (registered.getClass() == parser.getClass()) {
                return;
            }
        }
        PARSERS.add(parser);
    }

    /** Decodes a preview frame, within region when given; null when no code of the kinds is found. */
    public static MaResult decode(YuvImage image, Rect region, MaType... types) {
        int width = image.getWidth();
        int height = image.getHeight();
        Rect area = region == null ? new Rect(0, 0, width, height) : new Rect(region);
        if (!area.intersect(0, 0, width, height)) {
            area.set(0, 0, width, height);
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(image.getYuvData(), width, height,
                area.left, area.top, area.width(), area.height(), false);
        return decode(source, types);
    }

    /** Decodes the image file at path for any kind of code; null when it holds none. */
    public static MaResult decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels), MaType.values());
    }

    private static MaResult decode(LuminanceSource source, MaType... types) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(types));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception notFound) {
            return null;
        }
        MaWapperResult raw = wrap(result);
        for (MaParSer parser : PARSERS) {
            MaResult parsed = parser.decode(raw);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    private static MaWapperResult wrap(Result result) {
        BarcodeFormat format = result.getBarcodeFormat();
        String text = result.getText();
        byte[] bytes = result.getRawBytes() != null ? result.getRawBytes() : text.getBytes(Charset.forName("UTF-8"));
        switch (format) {
            case QR_CODE:
                return new MaWapperResult(MaWapperResult.TYPE_2D, MaType.QR, MaWapperResult.SUBTYPE_NONE, text, bytes);
            case DATA_MATRIX:
                return new MaWapperResult(MaWapperResult.TYPE_2D, MaType.DM, MaWapperResult.SUBTYPE_NONE, text, bytes);
            case CODE_128:
            case CODE_39:
                return new MaWapperResult(MaWapperResult.TYPE_1D, MaType.EXPRESS, MaWapperResult.SUBTYPE_NONE, text, bytes);
            case ITF:
                return new MaWapperResult(MaWapperResult.TYPE_1D, MaType.MEDICINE, MaWapperResult.SUBTYPE_NONE, text, bytes);
            default:
                return new MaWapperResult(MaWapperResult.TYPE_1D, MaType.PRODUCT, MaWapperResult.SUBTYPE_NONE, text, bytes);
        }
    }

    private static List<BarcodeFormat> formats(MaType... types) {
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (MaType type : types) {
            switch (type) {
                case QR:
                case GEN3:
                case TB_ANTI_FAKE:
                    formats.add(BarcodeFormat.QR_CODE);
                    break;
                case DM:
                    formats.add(BarcodeFormat.DATA_MATRIX);
                    break;
                case PRODUCT:
                    formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
                    break;
                case EXPRESS:
                    formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
                    break;
                case MEDICINE:
                    formats.add(BarcodeFormat.ITF);
                    break;
            }
        }
        return new ArrayList<BarcodeFormat>(formats);
    }
}
