/*
 * Tests the sigsAcesso_Refactoring class. One test runs main against a local site and compares the
 * exported relatorio2.csv line by line. The other checks that findWebElement in this class and in
 * AcessoINDE both return the first element whose attribute matches, or null, using stub elements
 * built with dynamic proxies.
 */
package com.brivelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.openqa.selenium.WebElement;

import quaroTix.AcessoINDE;

public class sigsAcesso_RefactoringTest {

	@Test
	public void exportsTheSecondReportsData() throws Exception
	{
		File relatorio = new File("relatorio2.csv");
		// Deleting the old file first means the wait below can only be ended by a file written in
		// this run.
		relatorio.delete();
		System.setProperty("url", new File("../stubs/sites/sigs/index.html").getCanonicalFile().toURI().toString());
		sigsAcesso_Refactoring.main(null);
		for (int i = 0; i < 50 && !relatorio.exists(); i++)
			Thread.sleep(100);
		assertEquals(Arrays.asList("Ano;Orgao;Valor", "2011;Orgao 2.1;2001", "2012;Orgao 2.2;2002", "2013;Orgao 2.3;2003"), Files.readAllLines(relatorio.toPath()));
	}

	@Test
	public void findWebElementReturnsTheFirstMatchOrNull()
	{
		WebElement exportar = element("Exportar dados");
		// The element with a null alt comes first, so matching must cope with a null attribute. A
		// later element with the same alt must be skipped, so assertSame proves the first match
		// wins.
		List<WebElement> toolbar = Arrays.asList(element(null), element("Imprimir"), exportar, element("Exportar dados"));
		assertSame(exportar, sigsAcesso_Refactoring.findWebElement(toolbar, "alt", "Exportar dados"));
		assertSame(exportar, AcessoINDE.findWebElement(toolbar, "alt", "Exportar dados"));
		assertNull(sigsAcesso_Refactoring.findWebElement(toolbar, "alt", "Exportar relatório"));
		assertNull(AcessoINDE.findWebElement(toolbar, "alt", "Exportar relatório"));
	}

	private static WebElement element(String alt)
	{
		// The proxy returns alt for every getAttribute call, whatever attribute name is asked for,
		// and null for every other method.
		return (WebElement) Proxy.newProxyInstance(WebElement.class.getClassLoader(), new Class<?>[] { WebElement.class }, (proxy, method, args) -> "getAttribute".equals(method.getName()) ? alt : null);
	}

}
