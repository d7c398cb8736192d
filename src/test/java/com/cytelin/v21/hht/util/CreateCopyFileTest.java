package com.cytelin.v21.hht.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * CreateCopyFile (main): pcms.cpy lists each file below Application's folders as "source > target",
 * the target without the Application folder; files directly in Application are not listed.
 */
public class CreateCopyFileTest {

	private static void write(File f) throws Exception {
		f.getParentFile().mkdirs();
		FileWriter out = new FileWriter(f);
		out.write("x");
		out.close();
	}

	@Test
	public void pcmsCpyListsTheFilesOfTheApplicationFolders() throws Exception {
		File base = Files.createTempDirectory("ccf").toFile();
		write(new File(base, "Application/lib/hht.jar"));
		write(new File(base, "Application/images/icons/ok.gif"));
		write(new File(base, "Application/readme.txt"));

		CreateCopyFile.main(new String[] { base.getPath() });

		List lines = Files.readAllLines(new File(base, "Application/pcms.cpy").toPath());
		Collections.sort(lines);
		assertEquals("[\\Application\\images\\icons\\ok.gif > \\images\\icons\\ok.gif, \\Application\\lib\\hht.jar > \\lib\\hht.jar]",
				lines.toString());
	}
}
