/*
 * Runs AcessoINDE.main against local stub pages. One test checks the CSV it writes, and the other
 * checks that a failed search leaves no extra child process running.
 */
package quaroTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.openqa.selenium.NoSuchElementException;

public class AcessoINDETest {

	@Test
	public void writesEveryHitOfEveryPageInTitleOrder() throws Exception
	{
		new File("C:/temp/entrada").mkdirs();
		// The query n=305 is added to the stub page's URL, and the assertions below expect exactly
		// 305 output lines.
		System.setProperty("url", new File("../stubs/sites/inde/main.home.html").getCanonicalFile().toURI() + "?n=305");
		AcessoINDE.main(null);
		List<String> linhas = Files.readAllLines(new File("C:/temp/entrada/URL_INDE.csv").toPath());
		List<String> titulos = new ArrayList<>();
		for (int k = 1; k <= 305; k++)
			titulos.add("Registro " + k);
		Collections.sort(titulos);
		assertEquals(305, linhas.size());
		for (int i = 0; i < 305; i++)
			assertTrue(linhas.get(i), linhas.get(i).matches((i + 1) + ";.*/xml\\.metadata\\.get\\?uuid=" + titulos.get(i).substring(9)));
	}

	@Test
	public void closesTheBrowserWhenTheSearchFails() throws Exception
	{
		new File("C:/temp/entrada").mkdirs();
		System.setProperty("url", "about:blank");
		// The number of child processes is counted before the run. It must be the same after the
		// failure, which shows the browser process was closed.
		long antes = ProcessHandle.current().children().count();
		try {
			AcessoINDE.main(null);
			fail();
		} catch (NoSuchElementException e) {
			assertEquals(antes, ProcessHandle.current().children().count());
		}
	}

}
