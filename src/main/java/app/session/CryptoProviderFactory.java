package app.session;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import app.crypto.EngineFactory;
import storage.AppStorageLocation;
import app.survey.ui.ScanSession;
import app.io.StringUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class CryptoProviderFactory implements EngineFactory {
    public int kind;

    public CryptoProviderFactory() {
        this.kind = 10;
    }

    public final Object createCryptoInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (this.kind) {
            case 16:
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 17:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            case 18:
                return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
            case 19:
                return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
            case 20:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
            case 21:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            StringBuilder sb = new StringBuilder("index: ");
            sb.append(index);
            sb.append(", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            StringBuilder sb = new StringBuilder("index: ");
            sb.append(index);
            sb.append(", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }

    public static boolean writeTextFile(AppStorageLocation appStorageLocation, File file, String initext) {
        Intrinsics.checkNotNullParameter(appStorageLocation, "appStorageLocation");
        Intrinsics.checkNotNullParameter(file, "filename");
        Intrinsics.checkNotNullParameter(initext, "initext");
        String cleaned_text = StringsKt.replace(initext, "\u0000", "", false);
        OutputStream fileHandle = null;
        try {
            fileHandle = appStorageLocation.openOutputStream(file, false);
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            byte[] bytes = cleaned_text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            fileHandle.write(bytes);
        } catch (IOException ioException) {
            ioException.printStackTrace();
            if (fileHandle != null) {
                try {
                    fileHandle.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            return false;
        } catch (Throwable e2) {
            if (fileHandle != null) {
                try {
                    fileHandle.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            throw e2;
        }
        try {
            fileHandle.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void setUnitMode(int unitMode) {
        StringUtils.checkSetterValue("<set-?>", unitMode);
        ScanSession.displayMode = unitMode;
    }

    public float getScale(float f, float f2) {
        return 1.0f;
    }

    public CryptoProviderFactory(int kind) {
        this.kind = kind;
    }

    public CryptoProviderFactory(int kind, int extra) {
        // Only the known kinds are kept; any other value falls back to 0.
        if ((kind >= 1 && kind <= 9) || (kind >= 23 && kind <= 29)) {
            this.kind = kind;
        } else {
            this.kind = 0;
        }
    }

    public CryptoProviderFactory(Object obj) {
        this.kind = 11;
    }
}
