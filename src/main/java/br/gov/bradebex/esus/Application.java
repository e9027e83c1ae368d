package br.gov.bradebex.esus;

import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;

import javax.ejb.Stateless;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;

/**
 * Starts the service layer: every component, transmissible loader (@LoadsTransmissible) and
 * @Stateless service of the program's packages becomes a bean, on the entities of the same packages.
 */
@SpringBootApplication
@ComponentScan(basePackages = { "br.gov.bradebex", "br.gov.braretro", "br.ufsc.bridge.pec" },
		includeFilters = @ComponentScan.Filter(type = FilterType.ANNOTATION, classes = { LoadsTransmissible.class, Stateless.class }))
@EntityScan(basePackages = { "br.gov.bradebex", "br.gov.braretro", "br.ufsc.bridge.pec" })
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}
}
