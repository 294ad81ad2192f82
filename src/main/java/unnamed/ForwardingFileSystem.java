/*
 * Wraps another FileSystem and passes each call to it. Most path arguments are first null-checked
 * through getClass(). Directory listings come back as a sorted copy. Opening a sink first creates
 * any missing parent directories through this class's own createDirectory. Metadata that carries a
 * symlink target is rebuilt field by field before it is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ForwardingFileSystem extends FileSystem {

	public final FileSystem delegate;

	public ForwardingFileSystem(FileSystem delegate) {
		// Calling getClass() on a null reference throws NullPointerException, so a null delegate
		// fails here at construction rather than on first use.
		delegate.getClass();
		this.delegate = delegate;
	}

	@Override
	public Sink appendingSink(Path file) {
		file.getClass();
		return delegate.appendingSink(file);
	}

	@Override
	public void atomicMove(Path source, Path target) {
		source.getClass();
		target.getClass();
		delegate.atomicMove(source, target);
	}

	@Override
	public void close() {
		delegate.close();
	}

	@Override
	public void createDirectory(Path dir) {
		dir.getClass();
		delegate.createDirectory(dir);
	}

	@Override
	public void delete(Path path) {
		path.getClass();
		delegate.delete(path);
	}

	@Override
	public List list(Path dir) {
		Iterable paths = delegate.list(dir);
		List list = new ArrayList<>();
		Iterator iterator = paths.iterator();
		Path next;
		while (iterator.hasNext()) {
			next = (Path) iterator.next();
			// Each listed entry is null-checked as it is copied into a new list, so the list the
			// caller gets is separate from the delegate's Iterable.
			next.getClass();
			list.add(next);
		}
		// Sorting gives callers one order whatever order the delegate yields; with zero or one
		// entry the list is returned as built.
		if (list.size() > 1) {
			Collections.sort(list);
		}
		return list;
	}

	@Override
	public FileMetadata metadataOrNull(Path dir) {
		FileMetadata fileMetadata;
		dir.getClass();
		fileMetadata = delegate.metadataOrNull(dir);
		if (fileMetadata != null) {
			// When a symlink target is present, a new FileMetadata is built from the same fields,
			// and the extras map must be non-null; otherwise the delegate's object is returned as
			// it is.
			Path symlinkTarget = fileMetadata.symlinkTarget;
			if (symlinkTarget != null) {
				boolean isRegularFile = fileMetadata.isRegularFile;
				boolean isDirectory = fileMetadata.isDirectory;
				Long byteCount = fileMetadata.size;
				Long createdAtMillis = fileMetadata.createdAtMillis;
				Long lastModifiedAtMillis = fileMetadata.lastModifiedAtMillis;
				Long lastAccessedAtMillis = fileMetadata.lastAccessedAtMillis;
				Map extras = fileMetadata.extras;
				extras.getClass();
				return new FileMetadata(isRegularFile, isDirectory, symlinkTarget, byteCount, createdAtMillis, lastModifiedAtMillis, lastAccessedAtMillis, extras);
			}
			else {
				return fileMetadata;
			}
		}
		else {
			return null;
		}
	}

	@Override
	public FileHandle openReadOnly(Path path) {
		path.getClass();
		return this.delegate.openReadOnly(path);
	}

	@Override
	public Sink sink(Path path) {
		path.getClass();
		Path elementSequence = path.parent();
		if (elementSequence != null) {
			// Create the missing parent directories, outermost first
			PathDeque pathDeque = new PathDeque();
			// Example: for sink("a/b/c.txt") with no directory existing, the loop adds a/b and
			// then puts a in front of it, giving [a, a/b]; if "a" already existed, only a/b is
			// queued.
			while (!(elementSequence == null || exists(elementSequence))) {
				pathDeque.addFirst(elementSequence);
				elementSequence = elementSequence.parent();
			}
			Iterator iterator = pathDeque.iterator();
			while (iterator.hasNext()) {
				// This goes through this class's createDirectory, so each directory is
				// null-checked before the delegate creates it.
				createDirectory((Path) iterator.next());
			}
		}
		return this.delegate.sink(path);
	}

	@Override
	public Source source(Path file) {
		file.getClass();
		return delegate.source(file);
	}

	@Override
	public String toString() {
		// Renders as the simple class name with the delegate's own string in parentheses.
		return ClassNames.forClass(ForwardingFileSystem.class).simpleName() + '(' + this.delegate + ')';
	}
}
