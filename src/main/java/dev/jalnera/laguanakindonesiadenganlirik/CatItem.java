/*
 * Holds one menu entry (id, icon file name, title, subtitle and URL) as public fields set by the
 * constructor.
 */
package dev.jalnera.laguanakindonesiadenganlirik;

public class CatItem 
{	
	public int Id;
	public String IconFile;
	public String Title;
	public String SubTitle;
	public String Url;
	
	public CatItem(int id, String iconfile, String title, String subtitle, String url)
	{
		Id = id;		
		IconFile = iconfile;	
		Title = title;
		SubTitle = subtitle;
		Url = url;		
	}	
}
