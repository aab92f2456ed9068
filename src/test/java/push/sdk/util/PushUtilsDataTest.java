/*
 * Tests PushUtils calls that run on a plain JVM: an MD5 signature over a parameter map, AES/CBC
 * decryption, flattening JSON into a string map, recursive copy and delete of a directory tree,
 * and ProxyHolder's refusal of null. Each test builds its own input and checks the result
 * directly, so no test depends on another.
 */
package push.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The calls of PushUtils that need no device. */
public class PushUtilsDataTest {
    @Test
    public void signsDecryptsAndReadsJson() throws Exception {
        Map<String, String> params = new HashMap<>();
        // The map is a HashMap, so putting b before a does not set the order md5Sign sees; the
        // fixed hex digest pins its output for these two pairs and the key "s".
        params.put("b", "2");
        params.put("a", "1");
        assertEquals("7a6643dba2345e0f26b44b068e967357", PushUtils.md5Sign(params, "s"));

        // The JDK cipher makes a known ciphertext to feed back. aesDecrypt takes the IV string
        // first and the key second, the reverse of the order used in init here.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes("utf-8"), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes("utf-8")));
        // Non-ASCII text checks that the bytes survive the UTF-8 round trip unchanged.
        byte[] secret = cipher.doFinal("消息".getBytes("utf-8"));
        assertArrayEquals("消息".getBytes("utf-8"), PushUtils.aesDecrypt("fedcba9876543210", "0123456789abcdef", secret));

        // A number comes back as its string form and a nested object as its JSON text, not as
        // further map entries.
        Map<String, String> map = PushUtils.jsonToMap(new JSONObject("{\"a\":1,\"b\":{\"c\":2}}"));
        assertEquals("1", map.get("a"));
        assertEquals("{\"c\":2}", map.get("b"));
    }

    @Test
    public void copiesAndDeletesDirectories() throws Exception {
        File from = Files.createTempDirectory("push").toFile();
        new File(from, "sub").mkdir();
        try (FileWriter writer = new FileWriter(new File(from, "sub/a.txt"))) {
            writer.write("abc");
        }
        // The target sits beside the source rather than inside it, so copying the tree does not
        // also walk into the copy.
        File to = new File(from.getParentFile(), from.getName() + "-copy");
        PushUtils.copyDirectory(from.getPath(), to.getPath());
        assertEquals("abc", new String(Files.readAllBytes(new File(to, "sub/a.txt").toPath())));

        // deleteDirectory gives true when it removes an existing tree and false once the path is
        // gone.
        assertTrue(PushUtils.deleteDirectory(to.getPath()));
        assertFalse(to.exists());
        assertFalse(PushUtils.deleteDirectory(to.getPath()));
        // Clears the source temp directory; its result is not checked.
        PushUtils.deleteDirectory(from.getPath());
    }

    @Test
    public void proxyHolderRefusesNull() {
        assertEquals("impl", new ProxyHolder<>("impl").proxy);
        try {
            new ProxyHolder<String>(null);
            // AssertionError is an Error, not a RuntimeException, so the catch below cannot
            // swallow it when null is accepted.
            throw new AssertionError("null accepted");
        } catch (RuntimeException e) {
            assertEquals("proxy must be has a default implementation", e.getMessage());
        }
    }
}
