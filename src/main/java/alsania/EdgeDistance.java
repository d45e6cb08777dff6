/*
 * Declares an empty class with a package-private no-argument constructor.
 */
package alsania;

public class EdgeDistance 
{
   EdgeDistance()
   {   	  
   }
}
