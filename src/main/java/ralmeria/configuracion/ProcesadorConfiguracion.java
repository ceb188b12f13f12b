package ralmeria.configuracion;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase para procesar ficheros de configuración y
 * almacenar su contenido.
 */
public class ProcesadorConfiguracion {

    /**
     * Lines are lowercased before matching, so "escenario" and the element keyword match in any
     * case, and captured names come back lowercase; only ASCII word chars and digits pass, so
     * negative numbers fail.
     */
    private static Pattern escenario=Pattern.compile("escenario\\s+(\\w+)\\s+(\\d+)\\s*");
    /**
     * Groups: 1 type, 2 x, 3 y, 4 optional trailing word with its leading spaces. Example
     * "elemento pollo (3, 4) rojo" gives [pollo, 3, 4, rojo].
     */
    private static Pattern elemento=Pattern.compile("elemento\\s+(\\w+)\\s+\\(\\s*(\\d+)\\s*\\,\\s*(\\d+)\\s*\\)(\\s+\\w+)?\\s*");

    /**
     * Constructor privado. No queremos que se pueda instanciar esta clase
     */
    private ProcesadorConfiguracion(){
    }

    /**
     * Interpreta el contenido de un fichero de texto con la configuración.
     *
     * @param fichero Ruta del fichero de texto con la configuración
     * @return Un Map con las claves "escenario" y "elementos"; el valor es una lista con los datos de cada linea de ese tipo. El dato es a su vez una lista de Strings
     *
     * @throws ConfiguracionIncorrecta si alguna de las líneas del fichero no se correponde con una declaración{@link ProcesadorConfiguracion#escenario}{@link ProcesadorConfiguracion#elemento}
     * @throws IOException si hay algún fallo leyendo el fichero
     * @see ProcesadorConfiguracion#escenario
     * @see ProcesadorConfiguracion#elemento
     */
    public static Map<String,List<List<String>>> procesar(String fichero) throws ConfiguracionIncorrecta, IOException {
        // Both keys are always present, even with empty lists, so callers can get either without a
        // null check.
        Map<String,List<List<String>>> datos=new HashMap<>();

        List<List<String>> escenarioDatos=new LinkedList<>();
        datos.put("escenario",escenarioDatos);
        List<List<String>> listaElementos=new LinkedList<>();
        datos.put("elementos",listaElementos);

        /*
            Utilizamos un FileReader para leer el fichero y un BufferedReader para poder leer linea a linea
         */
        FileReader fr = new FileReader(fichero);
        try (BufferedReader br=new BufferedReader(fr)) {
            String linea="";
            int numLinea=0;
            /*
                Leemos linea a linea hasta el final
             */
            while ((linea=br.readLine())!=null) {
                numLinea++;
                // Trimming first lets indented comments and blank lines with spaces be skipped by the
                // test below.
                linea = linea.trim();
                /*
                    Nos desentendemos de todo lo que haya escrito en mayúscula o minúscula
                 */
                linea = linea.toLowerCase();
                /*
                    Ignoramos las lineas vacias y las que comienzan por #, consideradas como comentarios.
                 */
                if (!linea.equals("") && !linea.startsWith("#")) {
                    Matcher matcher = escenario.matcher(linea);
                    if (matcher.matches()) {
                        LinkedList<String> valores = new LinkedList<>();
                        valores.add(matcher.group(1));  //  Nombre escenario
                        // Kept as text; a very long digit run still matches, so parsing it to int can
                        // overflow later.
                        valores.add(matcher.group(2));
                        escenarioDatos.add(valores);
                    } else {
                        matcher = elemento.matcher(linea);
                        if (matcher.matches()) {
                            LinkedList<String> lista = new LinkedList<>();
                            lista.add(matcher.group(1));    //  Tipo de elemento
                            lista.add(matcher.group(2));    //  Posicion x
                            lista.add(matcher.group(3));    //  Posicion y
                            if (matcher.group(4) != null) {
                                // Trim drops the leading whitespace that group 4 captures; without it
                                // the word would start with spaces.
                                lista.add(matcher.group(4).trim());    //  Palabra opcional final
                            }
                            listaElementos.add(lista);
                        } else {
                            throw new ConfiguracionIncorrecta("Linea "+numLinea+": "+"Declaración no esperada -> "+linea);
                        }
                    }
                }
            }
        }
        return datos;
    }
}
