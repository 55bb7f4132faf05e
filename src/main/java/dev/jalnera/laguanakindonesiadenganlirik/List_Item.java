/*
 * Wraps one image name string with a getter and setter; the no-argument constructor leaves it
 * null.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

public class List_Item 
{
	String img;

	//constructor
	public List_Item(String img)
	{
		this.img = img;
	}

	public List_Item()
	{	
	}

	public String getimg()
	{
		return this.img;
	}

	public void setimg(String img)
	{
		this.img = img;
	}
}
