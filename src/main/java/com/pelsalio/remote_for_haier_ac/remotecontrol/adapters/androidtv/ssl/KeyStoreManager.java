/*
 * Callers can test hasServerIdentityAlias, create an identity with initializeKeyStore and pass
 * getKeyManagers to an SSL context; every method reloads the file rather than keeping a store in
 * memory. Writes go to a .tmp sibling and are renamed into place, and all reads and writes hold
 * the one static LOCK. When the file is missing, loading yields an empty store, so
 * hasServerIdentityAlias returns false and getKeyManagers returns managers with no key.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import javax.inject.Inject;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * The client identity shown to the TV: an RSA key with a self-signed certificate, kept in one key
 * store file in the app's files dir. Every instance reads that file, so the certificate paired on
 * the pairing connection is the one the control connection presents afterwards.
 */
public class KeyStoreManager {
    /**
     * PKCS12 file name under getFilesDir; a .tmp sibling of it is used while writing.
     */
    private static final String KEYSTORE_FILE = "androidtv_keystore.p12";
    private static final String ALIAS = "androidtv_remote";
    /**
     * The same password protects both the file and the key entry, which getKeyManagers needs,
     * since KeyManagerFactory.init takes one password for all keys.
     */
    private static final char[] PASSWORD = "androidtv_remote".toCharArray();
    /**
     * Ten years of 365 days in milliseconds, 315,360,000,000; the long literal keeps the product
     * from overflowing int.
     */
    private static final long VALIDITY_MILLIS = 10L * 365 * 24 * 60 * 60 * 1000;
    /**
     * One lock for all instances, since they share the file.
     */
    private static final Object LOCK = new Object();

    private final File keyStoreFile;

    @Inject
    public KeyStoreManager(Context context) {
        // Only the path is fixed here; no file is read or created until a method needs it.
        this.keyStoreFile = new File(context.getFilesDir(), KEYSTORE_FILE);
    }

    public boolean hasServerIdentityAlias() {
        try {
            return loadKeyStore().containsAlias(ALIAS);
        } catch (GeneralSecurityException | IOException e) {
            return false;
        }
    }

    /**
     * Creates a new key and certificate and replaces the stored identity with them.
     */
    public void initializeKeyStore() throws GeneralSecurityException, IOException {
        // The whole build and write holds LOCK, so a concurrent load never overlaps the rename and
        // two initializations do not interleave.
        synchronized (LOCK) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();

            // Issuer and subject are the same name and the certificate is signed with its own key,
            // so it is self-signed.
            X500Name name = new X500Name("CN=Remote Control App");
            Date now = new Date();
            Certificate certificate;
            try {
                // The serial number is the creation time in milliseconds; validity runs from now
                // for VALIDITY_MILLIS.
                certificate = new JcaX509CertificateConverter().getCertificate(
                        new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now.getTime()), now,
                                new Date(now.getTime() + VALIDITY_MILLIS), name, keyPair.getPublic())
                                .build(new JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.getPrivate())));
            } catch (OperatorCreationException e) {
                // Wrapped so callers deal with one checked exception type for all crypto failures.
                throw new GeneralSecurityException(e);
            }

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // Loading with null starts an empty store, so the old file's contents are not carried
            // over and the new entry replaces the stored identity.
            keyStore.load(null, null);
            keyStore.setKeyEntry(ALIAS, keyPair.getPrivate(), PASSWORD, new Certificate[]{certificate});
            // Writing to a sibling first means a failure in store leaves the previous file
            // untouched.
            File tmp = new File(keyStoreFile.getPath() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                keyStore.store(out, PASSWORD);
            }
            // A false result from renameTo becomes an IOException, and the .tmp file is then left
            // behind.
            if (!tmp.renameTo(keyStoreFile)) {
                throw new IOException("Cannot write " + keyStoreFile);
            }
        }
    }

    public KeyManager[] getKeyManagers() throws GeneralSecurityException, IOException {
        // Reads the file anew on each call, so the key managers reflect the latest
        // initializeKeyStore.
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(loadKeyStore(), PASSWORD);
        return factory.getKeyManagers();
    }

    private KeyStore loadKeyStore() throws GeneralSecurityException, IOException {
        // Held while reading so the read never overlaps the rename in initializeKeyStore.
        synchronized (LOCK) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // A missing file gives load(null, ...), which starts an empty store;
            // try-with-resources accepts the null stream and closes nothing.
            try (InputStream in = keyStoreFile.exists() ? new FileInputStream(keyStoreFile) : null) {
                keyStore.load(in, PASSWORD);
            }
            return keyStore;
        }
    }
}
