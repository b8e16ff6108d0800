/*
 * Runs the TesteSelenium entry point against a local login page, passed in through the url system
 * property, and checks that anexo4.txt then holds the text "mensagem 4".
 */
package com.brivelor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TesteSeleniumTest {

	@Test
	public void savesTheFourthMessagesAttachment() throws Exception
	{
		File anexo = new File("anexo4.txt");
		anexo.delete();
		System.setProperty("url", new File("../stubs/sites/gmail/login.html").getCanonicalFile().toURI().toString());
		TesteSelenium.main(null);
		// Polls up to 50 times at 100 ms (about five seconds), because the file may appear only
		// after main returns.
		for (int i = 0; i < 50 && !anexo.exists(); i++)
			Thread.sleep(100);
		assertEquals("mensagem 4", new String(Files.readAllBytes(anexo.toPath()), "UTF-8"));
	}

}
