/*
 * Pages through a catalog search in Firefox and writes one CSV line per result: a running number
 * and the href of that result's first export link. getDadosINDE sets up the search for 300 hits
 * per page. It then loops: print the results title, pass the page's hits to getPageIDs, and click
 * the last pager link while it reads "Próximo". getPageIDs writes through the static bw and
 * intCount, so getDadosINDE must open bw before calling it.
 */
package quaroTix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

public class AcessoINDE {

	static String      strIDs = "";
	static File          file = new File("C:/temp/entrada/URL_INDE.csv");
	static FileWriter     fw = null;
	static BufferedWriter bw = null;
	static WebElement element = null;
	/**
	 * Running result number shared across pages. It is never reset, so a second getDadosINDE call
	 * in the same run keeps counting.
	 */
	static Integer intCount = 0;
	
	public static void getDadosINDE() 
	{
		try {
			           if(!file.exists())
			        	   file.createNewFile();
			       
			          // Without the append flag, FileWriter replaces any earlier content of the
			          // file.
			          fw = new FileWriter(file.getAbsoluteFile());
			          bw = new BufferedWriter(fw);
			          System.out.println("File criado com Sucesso!");
			       
			          WebDriver driver = new FirefoxDriver();
			          try {
			          JavascriptExecutor js = (JavascriptExecutor) driver;
			          Select sel = null;
			          List<WebElement> listWE = null;
			      
			          driver.get(System.getProperty("url", "http://www.metadados.inde.gov.br/geonetwork/srv/por/main.home"));
			          driver.findElement(By.id("options.img")).click();
			          
			          // Make the fourth "hits per page" option request 300 results
			          sel = new Select(driver.findElement(By.id("hitsPerPage_simple")));
			          listWE = sel.getOptions();
			          // Rewrites the fourth option's value attribute to 300 before selecting it,
			          // so 300 is what gets requested whatever the option held.
			          js.executeScript("arguments[0].setAttribute('value', '300')", listWE.get(3));
			          sel.selectByIndex(3);
			          			          
			          sel = new Select(driver.findElement(By.id("sortBy_simple")));
			          // Selects the fifth sort option.
			          sel.selectByIndex(4);
			          			          
			          element = driver.findElement(By.xpath("//*[@id='simple_search_form']/div/div[3]/table/tbody/tr/td[4]"));
			          element.click();
			          
			          // Waits up to 500 seconds for the first page of results to show its pager.
			          element = new WebDriverWait(driver, 500).until(ExpectedConditions.presenceOfElementLocated(By.className("pageList")));
			          
			          while(driver.findElement(By.className("pageList")).isDisplayed())
			          {
			        	  element = driver.findElement(By.className("results_title"));
			        	  System.out.println(element.getText());
			        	  
			        	  element = driver.findElement(By.id("search-results-content"));
			        	  getPageIDs(element.findElements(By.className("hittext_top")));
			        	  
			        	  element  = driver.findElement(By.className("pageList"));
			        	  listWE = element.findElements(By.tagName("a"));
			        	  
			        	  // The last pager link is taken as the next-page link. When its text is
			        	  // not "Próximo", the last page has been read and the loop stops.
			        	  element  = listWE.get(listWE.size()-1);
			        	  if(element.getText().equals("Próximo"))
			        	  {
			        		  element.click();
			        		  // Waiting for the loading indicator to vanish keeps the next pass
			        		  // from reading the previous page's hits.
			        		  new WebDriverWait(driver, 500)
			                  .until(ExpectedConditions.invisibilityOfElementLocated(By.id("loadingMD")));
			        			
			        	  }
						  else
			        		  break;
			          }
			          
			          
			          } finally {
			          // Runs even if a lookup throws, so the browser quits and bw's buffered lines
			          // are flushed on close.
			          driver.quit();
			          bw.close();
			          fw.close();
			          }
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the first element whose attribute equals AttributeValue, or null if none does. It
	 * prints a marker before and after the search.
	 */
	public static WebElement findWebElement(List<WebElement> WebElementList, String AttributeName, String AttributeValue)
	{
		Iterator<WebElement> itr = WebElementList.iterator();
		WebElement tempWE = null;
		
		System.out.println("AAA");
		while (itr.hasNext()) 
		{
			tempWE = itr.next();
			if(AttributeValue.equals(tempWE.getAttribute(AttributeName)))
				break;
			tempWE = null;
		}
		System.out.println("BBB");
		return tempWE;
	}
	
	public static void getPageIDs(List<WebElement> WebElementList)
	{
		try 
		{
			Iterator<WebElement> itr = WebElementList.iterator();
			
			WebElement tempWE = null;
			WebElement tempWE2 = null;
			
			List<WebElement> listWE = null;
			
			while (itr.hasNext()) 
			{
				tempWE = itr.next();
				
				// Incrementing before writing makes numbering start at 1. For example, the third
				// hit overall writes "3;" followed by its href and a newline.
				intCount = intCount+1;
				// Each hit needs a "hitexport" element with at least one link. Otherwise
				// NoSuchElementException or IndexOutOfBoundsException escapes this method.
				tempWE2 = tempWE.findElement(By.className("hitexport"));
				listWE = tempWE2.findElements(By.tagName("a"));
				
				bw.write(intCount+";");
				bw.write(listWE.get(0).getAttribute("href") + "\n");
			}
		}
		catch (IOException e)
		{
			// A write failure is printed and the rest of this page's hits are skipped, but paging
			// continues.
			e.printStackTrace();		
		}		
	}
	
	public static void main(String[] str)
	{
		getDadosINDE();
	}

}
