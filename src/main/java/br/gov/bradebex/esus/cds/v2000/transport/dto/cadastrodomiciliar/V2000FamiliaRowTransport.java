/*
 * Holds one family row of the 2.0.0 household registration as plain mutable fields with Lombok
 * accessors; every field is a wrapper or reference type, so each starts null until set.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Família do cadastro domiciliar no layout 2.0.0.
 */
@Getter
@Setter
public class V2000FamiliaRowTransport {

	private Boolean stMudanca;

	private String numeroCnsResponsavel;

	private Integer numeroMembrosFamilia;

	private String numeroProntuario;

	private Long rendaFamiliar;

	private Date resideDesde;

	private Date dataNascimentoResponsavel;
}
