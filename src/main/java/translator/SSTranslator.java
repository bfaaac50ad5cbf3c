/*
 * Joins the import and export contracts for a format that can be both read and written.
 */
package translator;

public interface SSTranslator extends SSImporter, SSExporter {

}
