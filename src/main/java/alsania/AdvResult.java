/*
 * Holds one ranked match for an advertisement: its three scores TS, FS and NFS, the labels
 * recording how its inputs, outputs and taxonomy matched, and a time value.
 * computeWeightedSimilarity must run before getWeightedSimilarity or any sort, because the
 * similarity field stays 0.0 until then. compareTo then orders results from highest to lowest
 * weighted similarity.
 */
package alsania;

import java.util.Vector;

public class AdvResult implements Comparable{
    private P_Object advertisement;
    private double FS;
    private double TS;
    private double NFS;
    private double similarity;
    private Vector<String> inputCharacterization=new Vector<String>();
    private Vector<String> outputCharacterization=new Vector<String>();
    private Vector<String> taxonomicalCharacterization=new Vector<String>();
    private double time;
    
    public P_Object getAdvertisement() {
        return advertisement;
    }

    public String getAdvName(){
        // Takes the id name up to the first '#' and keeps what follows the last '/'. For example,
        // a/b/Price.owl#P gives Price.owl. A name without '#' makes indexOf return -1, and
        // substring then throws.
        String temp=getAdvertisement().getId().getName().substring(0,getAdvertisement().getId().getName().indexOf("#"));
        int index=temp.lastIndexOf("/");
        return temp.substring(index+1,temp.length());
    }
    public void setAdvertisement(P_Object advertisement) {
        this.advertisement = advertisement;
    }

    public Vector<String> getInputCharacterization() {
        return inputCharacterization;
    }

    public void setInputCharacterization(Vector<String> inputCharacterization) {
        // Appends to the existing vector instead of replacing it, so repeated calls accumulate
        // entries. The output setter behaves the same way.
        this.inputCharacterization.addAll(inputCharacterization);
    }

    public Vector<String> getOutputCharacterization() {
        return outputCharacterization;
    }

    public void setOutputCharacterization(Vector<String> outputCharacterization) {
        this.outputCharacterization.addAll(outputCharacterization);
    }

    public double getFS() {
        return FS;
    }

    public void setFS(double FS) {
        this.FS = FS;
    }

    public double getTS() {
        return TS;
    }

    public void setTS(double TS) {
        this.TS = TS;
    }

    public double getNFS() {
        return NFS;
    }

    public void setNFS(double NFS) {
        this.NFS = NFS;
    }

    public Vector<String> getTaxonomicalCharacterization() {
        return taxonomicalCharacterization;
    }

    public void setTaxonomicalCharacterization(Vector<String> taxonomicalCharacterization) {
        // Unlike the input and output setters, stores the caller's vector itself, so later changes
        // the caller makes to it show here.
        this.taxonomicalCharacterization=taxonomicalCharacterization;
    }

    public double getWeightedSimilarity() {
        return similarity;
    }

    public String getServiceCharacterizationMatch(){
        // Checks the labels in a fixed precedence: sibling, then subsume, then plugin, then exact.
        // An input subsume counts the same as an output plugin, and an input plugin the same as an
        // output subsume.
        if((this.inputCharacterization.contains("sibling"))||(this.outputCharacterization.contains("sibling")))
            return "sibling";
        else if((this.inputCharacterization.contains("subsume"))||(this.outputCharacterization.contains("plugin")))
                return "subsume";
             else if((this.inputCharacterization.contains("plugin"))||(this.outputCharacterization.contains("subsume")))
                return "plugin";
                  else if ((this.inputCharacterization.contains("exact"))||(this.outputCharacterization.contains("exact")))
                    return "exact";
                     else {
                         // If none of the four labels is present on either side, the result is
                         // reported as undefined.
                         System.out.println("UNDEFINED!!");
                         return "undefined";
                     }
    }
    void computeWeightedSimilarity(double tsWeight, double fsWeight, double nfsWeight) {
        // Weighted mean of the three scores. Weights 1, 2, 1 with TS 0.8, FS 0.5 and NFS 0.2 give
        // (0.8 + 1.0 + 0.2) / 4 = 0.5. Weights that sum to zero give NaN or an infinity.
        this.similarity=(tsWeight*TS+fsWeight*FS+nfsWeight*NFS)/(tsWeight+fsWeight+nfsWeight);
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    @Override
    public int compareTo(Object o){
            // Returns -1 when this result scores higher, so a sort puts the best match first. A
            // NaN score compares as equal to everything, and an argument that is not an AdvResult
            // fails the cast.
            double s1=this.getWeightedSimilarity();
            double s2=((AdvResult)o).getWeightedSimilarity();
            if(s1>s2)
                return -1;
            else if(s1<s2)
                    return 1;
            else
                return 0;
    }        
}
