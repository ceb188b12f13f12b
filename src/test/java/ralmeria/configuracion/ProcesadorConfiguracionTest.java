/*
 * Tests the configuration processor against temporary files: each test writes content, passes its
 * path to procesar and checks the returned map or the thrown exception. Expected results show text
 * lowercased, comment and blank lines skipped, and declarations grouped by keyword into token
 * lists.
 */
package ralmeria.configuracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Pruebas de {@link ProcesadorConfiguracion}.
 */
public class ProcesadorConfiguracionTest {

    @Rule
    public TemporaryFolder carpeta=new TemporaryFolder();

    /**
     * Escribe un fichero de configuración en la carpeta temporal y devuelve su ruta.
     */
    private String fichero(String contenido) throws IOException {
        // A fresh file per call keeps tests independent; TemporaryFolder deletes it after each
        // test.
        File f=carpeta.newFile();
        Files.writeString(f.toPath(),contenido);
        return f.getPath();
    }

    @Test
    public void leeEscenarioYElementos() throws Exception {
        String ruta=fichero("# Granja de prueba\n"
                +"   # comentario sangrado\n"
                +"\n"
                +"Escenario Granja 10\n"
                +"ELEMENTO Pollo (3, 4) Rojo\n"
                +"elemento vaca ( 10 ,20 )\n");
        // Parentheses, commas and spaces vanish, so "(3, 4)" yields "3" and "4"; the optional
        // colour makes lists differ in length.
        Map<String,List<List<String>>> esperado=Map.of(
                "escenario",List.of(List.of("granja","10")),
                "elementos",List.of(List.of("pollo","3","4","rojo"),List.of("vaca","10","20")));
        assertEquals(esperado,ProcesadorConfiguracion.procesar(ruta));
    }

    @Test
    public void lineaNoEsperadaIndicaSuNumero() throws Exception {
        String ruta=fichero("# comentario\n\nescenario granja 1\nObjeto pollo\n");
        try {
            ProcesadorConfiguracion.procesar(ruta);
            fail("Se esperaba ConfiguracionIncorrecta");
        } catch (ConfiguracionIncorrecta e) {
            assertEquals("Linea 4: Declaración no esperada -> objeto pollo",e.getMessage());
        }
    }

    @Test(expected=IOException.class)
    public void ficheroInexistente() throws Exception {
        // The file is never created, so reading it must fail with IOException.
        ProcesadorConfiguracion.procesar(new File(carpeta.getRoot(),"no-existe.txt").getPath());
    }
}
