/*
 * Runs a ForwardingFileSystem over SystemFileSystem in a temporary folder. The single test walks
 * through writing, appending, atomic moves, stream and handle reads, symlink metadata, listing and
 * deletion, and checks that each call reaches the real files.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ForwardingFileSystemTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void forwardsToRealFiles() throws Exception {
        FileSystem fs = new ForwardingFileSystem(new SystemFileSystem());
        Path root = new Path(tmp.getRoot().toString()), f = root.resolve("a/b/f");
        fs.createDirectory(root.resolve("c"));
        // Only c was created beforehand, so writing a/b/f succeeding means the missing parent
        // folders a and a/b are made along the way.
        try (Sink s = fs.sink(f)) {
            s.write("hi".getBytes(StandardCharsets.UTF_8));
        }
        try (Sink s = fs.appendingSink(f)) {
            s.write(" there".getBytes(StandardCharsets.UTF_8));
        }
        Path g = root.resolve("a/g");
        fs.atomicMove(f, g);
        byte[] b = new byte[20];
        try (Source s = fs.source(g)) {
            // One read into the 20-byte buffer returns all 8 bytes, "hi" plus " there".
            assertEquals("hi there", new String(b, 0, s.read(b), StandardCharsets.UTF_8));
        }
        try (FileHandle h = fs.openReadOnly(g)) {
            assertEquals(8, h.size());
            // The handle read starts at file offset 3 and takes 5 bytes: "there".
            assertEquals("there", new String(b, 0, h.read(3, b, 0, 5), StandardCharsets.UTF_8));
        }
        // The link is named "0" so that it sorts ahead of a and c in the listing.
        Files.createSymbolicLink(root.resolve("0").nioPath, g.nioPath);
        assertEquals(g, fs.metadataOrNull(root.resolve("0")).symlinkTarget);
        // The listing is sorted and holds only direct children, so f and g under a do not appear.
        assertEquals(Arrays.asList(root.resolve("0"), root.resolve("a"), root.resolve("c")), fs.list(root));
        fs.delete(g);
        // metadataOrNull returns null for a deleted path rather than throwing.
        assertNull(fs.metadataOrNull(g));
        fs.close();
    }
}
