/*
 * Drives Firefox to a login page (URL can be overridden by the "url" system property), fills the
 * user and password fields, and submits. It then waits up to 20 seconds for an element with id
 * ":3f", clicks the fourth element of class "zA" and then the element with id ":n7".
 */
package com.brivelor;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class TesteSelenium {

	public static void main(String[] args) throws InterruptedException {
		
		FirefoxProfile ffP = new FirefoxProfile();
	    // Value 2 tells Firefox to save downloads to the custom directory set below. Octet-stream
	    // files go there without a prompt.
	    ffP.setPreference("browser.download.folderList",2);
	    ffP.setPreference("browser.download.manager.showWhenStarting",false);
	    ffP.setPreference("browser.download.dir","C:\\");
	    ffP.setPreference("browser.helperApps.neverAsk.saveToDisk","application/octet-stream"); 
		WebDriver driver = new FirefoxDriver(ffP);
		
		driver.get(System.getProperty("url", "https://accounts.google.com/ServiceLogin?service=mail&continue=https://mail.google.com/mail/&hl=pt-BR"));
		WebElement element = driver.findElement(By.name("Email"));
		        			     
		//Local que digito o Usuário
		element.sendKeys("usuario.exemplo");
					        			     
		//Local que digito a Senha
		driver.findElement(By.name("Passwd")).sendKeys("");
         			    
		// submit() on the user field submits its whole form, so the password must be typed first.
		element.submit();
		         			    
		element = new WebDriverWait(driver, 20).until(ExpectedConditions.presenceOfElementLocated(By.id(":3f")));
         			
		 List<WebElement> elementList = driver.findElements(By.className("zA"));
		 // Index 3 is the fourth match. Fewer than four matches throws IndexOutOfBoundsException.
		 elementList.get(3).click();
		 driver.findElement(By.id(":n7")).click();
	}

}
