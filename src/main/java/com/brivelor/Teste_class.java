package com.brivelor;

/**
 * Holds one int, starting at 9, behind a getter and setter.
 */
public class Teste_class 
{
	private int int_teste = 9;

	public int getInt_teste()
	{
		return int_teste;
	}

	public void setInt_teste(int int_teste)
	{
		this.int_teste = int_teste;
	}
	
}
