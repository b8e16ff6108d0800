/*
 * Logs into a web portal in Firefox, opens a notice link inside an iframe, confirms a report
 * parameter dialog, and exports the report data with all columns added. Each step waits for an
 * element that the previous click brings up, so the steps must run in this order. Some clicks go
 * through JavaScript rather than WebElement.click(). findWebElement picks one element out of a
 * located list by attribute value.
 */
package com.brivelor;

import java.util.Iterator;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class sigsAcesso_Refactoring {

	/**
	 * Returns the first element whose attribute equals the value, or null when none matches.
	 */
	public static WebElement findWebElement(List<WebElement> WebElementList, String AttributeName, String AttributeValue)
	{
		Iterator<WebElement> itr = WebElementList.iterator();
		WebElement tempWE = null;
		
		while (itr.hasNext()) 
		{
			tempWE = itr.next();
			// Calling equals on AttributeValue makes a null attribute count as a miss. A null
			// AttributeValue would throw NullPointerException.
			if(AttributeValue.equals(tempWE.getAttribute(AttributeName)))
				break;
			// Resetting on each miss makes the loop end with null when nothing matches, instead of
			// leaving the last element examined.
			tempWE = null;
		}
		
		return tempWE;
	}
	
	public static void main(String[] args) throws InterruptedException {
		
		FirefoxProfile ffP = new FirefoxProfile();
	    ffP.setPreference("browser.download.folderList",2);
	    ffP.setPreference("browser.download.dir","C:\\");
	    ffP.setPreference("browser.download.manager.showWhenStarting", false);
	    ffP.setPreference("browser.helperApps.neverAsk.openFile","application/octet-stream");
	    ffP.setPreference("browser.helperApps.neverAsk.saveToDisk","application/octet-stream"); 
		WebDriver driver = new FirefoxDriver(ffP);
		
		driver.get(System.getProperty("url", "http://www.sigs.planejamento.gov.br/solar/"));
		WebElement element = driver.findElement(By.name("j_username"));
		        			     
		//Local que digito o Usuário
		element.sendKeys("USERNAME_PLACEHOLDER");
					        			     
		//Local que digito a Senha
		driver.findElement(By.name("j_password")).sendKeys("PASSWORD_PLACEHOLDER");
         			    
		element.submit();
		         			    
		element = new WebDriverWait(driver, 30).until(ExpectedConditions.presenceOfElementLocated(By.id("idFrameMural")));
         			
		// Elements inside the frame can only be found after this switch. All later lookups stay in
		// this frame.
		driver.switchTo().frame("idFrameMural");
		element = driver.findElement(By.id("divTerceiraColuna"));
		element = element.findElement(By.className("container-avisos"));
		List<WebElement> elementList = element.findElements(By.tagName("a"));
		// Index 1 is the second link in the notices container.
		elementList.get(1).click();
		
		element = new WebDriverWait(driver, 40).until(ExpectedConditions.presenceOfElementLocated(By.id("parameterDialogokButton")));
		element = driver.findElement(By.id("parameterDialogokButton"));
		JavascriptExecutor js = (JavascriptExecutor) driver;
		// A JavaScript click fires the click event directly, without WebDriver's visibility and
		// overlap checks.
		js.executeScript("arguments[0].click();", element);
		
		// Waits up to 180 seconds for an element with id "__bookmark_1" before the toolbar is
		// read.
		element = new WebDriverWait(driver, 180).until(ExpectedConditions.presenceOfElementLocated(By.id("__bookmark_1")));
		element = driver.findElement(By.className("birtviewer_toolbar"));
						
		// If no input has this alt text, findWebElement returns null and click() throws
		// NullPointerException.
		element = findWebElement(element.findElements(By.tagName("input")), "alt", "Exportar dados");
		element.click();
		        
		element = new WebDriverWait(driver, 20).until(ExpectedConditions.visibilityOfElementLocated(By.id("simpleExportDialogBody")));
		element = driver.findElement(By.id("simpleExportDialogBody"));
		
		// Picks the dialog button whose name is "Addall" from the dialog's buttons.
		element = findWebElement(element.findElements(By.className("birtviewer_exportdata_dialog_button")), "name", "Addall");		
		js.executeScript("arguments[0].click();", element);
		
		element = driver.findElement(By.id("simpleExportDataDialogokButton"));
		js.executeScript("arguments[0].click();", element);
	}

}
