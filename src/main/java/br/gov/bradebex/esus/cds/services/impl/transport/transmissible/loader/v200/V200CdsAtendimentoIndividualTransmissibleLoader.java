/*
 * Builds the version 2.0 individual-care form transport from the CdsMapaAtendIndividual stored
 * under the given id. load fills the header from the main professional plus one or two extra
 * professionals, through the injected HeaderTransmissibleLoader. It then turns each CdsAtendimento
 * into a child transport, decrypting the stored card number on the way.
 * monteProblemaCondicaoAvaliada splits CIAP codes into listed codes and two free "other" slots.
 * monteExames splits exams into evaluated, requested and other procedures, and addStatus collects
 * the statuses of each other procedure.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.atendimentoindividual.StatusExameDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.CiapDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual.V2000FichaAtendimentoIndividualChildTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual.V2000FichaAtendimentoIndividualMasterTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual.V2000OutrosSiaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoindividual.V2000ProblemaCondicaoAvaliacaoAITransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAleitamentoMaterno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimento;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimentoIndividualExames;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsMapaAtendIndividual;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsNasf;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsPic;
import br.gov.bradebex.esus.model.res.CdsConduta;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The annotations bind this loader to the individual-care form kind and to transport versions
 * V1_2_0 through V2_0_0.
 */
@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_INDIVIDUAL)
public class V200CdsAtendimentoIndividualTransmissibleLoader implements TransmissibleLoader<V2000FichaAtendimentoIndividualMasterTransport> {

    @PersistenceContext
    private EntityManager em;

    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V2000FichaAtendimentoIndividualMasterTransport load(Long id) throws Exception {
        // EntityManager.find returns null for an unknown id, and the next dereference then throws
        // NullPointerException, so the id must name an existing row.
        CdsMapaAtendIndividual entity = em.find(CdsMapaAtendIndividual.class, id);

        V2000FichaAtendimentoIndividualMasterTransport transport = new V2000FichaAtendimentoIndividualMasterTransport();

        transport.setUuidFicha(entity.getUuid());

        // The origin type is stored as a different numeric type and converted to the Integer the
        // transport field takes.
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        // Header
        CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
        // Without a main professional no header is built at all, and the transport's header stays
        // unset.
        if(cdsProfissionalPrincipal != null) {
            // The single-lotação header carries the main professional's data plus the form date
            // and, when known, the IBGE municipality code of the origin locality.
            V2000UnicaLotacaoHeaderTransport lotacaoForm =  headerTransmissibleLoader.loadV2000UnicaLotacaoHeader(cdsProfissionalPrincipal.getId());
            lotacaoForm.setDataAtendimento(entity.getDtMapa());

            Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if(localidadeOrigem != null) {
                lotacaoForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }

            // Starts as an empty header so it can still carry lotacaoForm when the extra
            // professional list is null or does not have exactly one or two entries.
            V2000VariasLotacoesHeaderTransport headerForm = new V2000VariasLotacoesHeaderTransport();
            List<CdsProfissional> profissionais = entity.getProfissionais();
            if(profissionais != null){
                // Only sizes 1 and 2 are loaded; for example, with three professionals none of
                // them reach the header and only the empty default is kept.
                if(profissionais.size() == 1){
                    headerForm = headerTransmissibleLoader.loadV2000VariasLotacoesHeader(profissionais.get(0).getId());
                }else if(profissionais.size() == 2){
                    headerForm = headerTransmissibleLoader.loadV2000VariasLotacoesHeader(profissionais.get(0).getId(), profissionais.get(1).getId());
            	}
        	}
            // The single-lotação part is attached in every branch, including the empty default
            // header.
            headerForm.setLotacaoForm(lotacaoForm);

            transport.setHeaderTransport(headerForm);
    	}

        // Atendimentos individuais
        transport.setAtendimentosIndividuais(new ArrayList<V2000FichaAtendimentoIndividualChildTransport>());

        // Each CdsAtendimento yields one child transport, added in the collection's iteration
        // order.
        for (CdsAtendimento atendimento : entity.getCdsAtendimentosIndividuais()) {

            V2000FichaAtendimentoIndividualChildTransport atendimentoTransport = new V2000FichaAtendimentoIndividualChildTransport();

            // Aleitamento materno
            CdsAleitamentoMaterno aleitamento = atendimento.getAleitamentoMaterno();
            if(aleitamento != null) {
                atendimentoTransport.setAleitamentoMaterno(aleitamento.getId());
            }

            // Modalidade de Atenção Domiciliar
            AtencaoDomiciliarModalidade atencaoDomiciliar = atendimento.getAtencaoDomiciliar();
            if(atencaoDomiciliar != null) {
                // Once a home-care modality is present, its tipoADModalidade is dereferenced
                // without a check, so it must be set.
                atendimentoTransport.setAtencaoDomiciliarModalidade(atencaoDomiciliar.getTipoADModalidade().getId());
            }

            // Altura para acompanhamento nutricional
            atendimentoTransport.setAlturaAcompanhamentoNutricional(atendimento.getAltura());

            // Numero no prontuario
            atendimentoTransport.setNumeroProntuario(atendimento.getNumProntuario());

            // Cns
            atendimentoTransport.setCns(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));

            // Data de nascimento
            atendimentoTransport.setDataNascimento(atendimento.getDtNascimento());

            // Data da ultima menstruacao
            atendimentoTransport.setDumDaGestante(atendimento.getDtDum());

            // Gravidez planejada?
            atendimentoTransport.setStGravidezPlanejada(atendimento.getGravidezPlanejada());

            // Idade gestacional
            atendimentoTransport.setIdadeGestacional(atendimento.getIdadeGestacional());

            // Numero de gestas previas
            atendimentoTransport.setNuGestasPrevias(atendimento.getGestasPrevias());

            // Numero de partos
            atendimentoTransport.setNuPartos(atendimento.getPartos());

            // Peso para acompanhamento nutricional
            atendimentoTransport.setPesoAcompanhamentoNutricional(atendimento.getPeso());

            // Local de atendimento
            CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
            // Unlike the other relations, the care location is read without a null check, so every
            // atendimento must have one.
            atendimentoTransport.setLocalDeAtendimento(localAtendimento.getId());

            // Sexo
            if(atendimento.getSexo() != null) {
                atendimentoTransport.setSexo(atendimento.getSexo().getId());
            }

            // Turno
            CdsTurno cdsTurno = atendimento.getCdsTurno();
            if(cdsTurno != null) {
                atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
            }

            // Praticas Integrativas Complementares
            CdsPic pic = atendimento.getPic();
            if(pic != null) {
                atendimentoTransport.setPic(pic.getId());
            }

            // Vacina em dia
            atendimentoTransport.setVacinaEmDia(atendimento.getStVacinaEmDia());

            // Ficou em observacao
            atendimentoTransport.setFicouEmObservacao(atendimento.getStFicouObservacao());

            // Tipo de atendimento
            TipoAtendimento cdsTipoAtendimento = atendimento.getCdsTipoAtendimento();
            if(cdsTipoAtendimento != null) {
                // Stores the id of the nested type, not the id of the TipoAtendimento row itself.
                atendimentoTransport.setTipoAtendimento(cdsTipoAtendimento.getTipoAtendimento().getId());
            }

            // Problemas/Condicoes avaliados (CIAP/CID10)
            V2000ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada = new V2000ProblemaCondicaoAvaliacaoAITransport();

            // An empty CIAP set does not count as a problem.
            boolean hasProblemas = false;
            Set<Ciap> ciaps = atendimento.getCiaps();
            if(ciaps != null && !ciaps.isEmpty()) {
                // The helper fills the CIAP list and the two free CIAP slots of the problem
                // transport in place.
                monteProblemaCondicaoAvaliada(problemaCondicaoAvaliada, ciaps);
                hasProblemas = true;
            }

            Cid10 cid10 = atendimento.getCid10();
            if(cid10 != null) {
                // Only the CID10 code string is sent, and it can sit next to the CIAP codes in the
                // same problem object.
                problemaCondicaoAvaliada.setCid10(cid10.getCodigoCid10());
                hasProblemas = true;
            }
            // The problem object is attached only when a CIAP or a CID10 was found; otherwise the
            // child keeps no problem transport at all.
            if(hasProblemas) {
                atendimentoTransport.setProblemaCondicaoAvaliada(problemaCondicaoAvaliada);
            }

            // NASF
            for (CdsNasf nasf : atendimento.getNasf()) {
                // NASF type ids are appended to the list the child transport returns, so that
                // getter must give a mutable list.
                atendimentoTransport.getNasfs().add(nasf.getTipoNasf().getId());
            }

            // Exames
            Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames = atendimento.getCdsAtendimentoIndividualExames();
            // With a null exam set, monteExames is skipped and the three exam lists are never
            // assigned.
            if(cdsAtendimentoIndividualExames != null) {
                monteExames(atendimentoTransport, cdsAtendimentoIndividualExames);
            }

            // Condutas/Encaminhamentos
            for (CdsConduta conduta : atendimento.getConduta()) {
                // Referral (conduta) type ids are appended to the child's list in iteration order.
                atendimentoTransport.getCondutas().add(conduta.getTipoEncaminhamento().getId());
            }

            transport.getAtendimentosIndividuais().add(atendimentoTransport);
        }

        return transport;
    }

    /**
     * Each CIAP code recognized by CiapDbEnum.isPresenteCDS goes to the main list. The
     * unrecognized ones fill outroCiap1 and then outroCiap2. For codes {P, Q, R, S} where only P
     * is recognized, the list is [P], the slots get the first two of Q, R and S in set iteration
     * order, and the third is dropped.
     */
    private void monteProblemaCondicaoAvaliada(V2000ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada, Set<Ciap> ciaps) {
        List<String> condicoesAvaliadas = new ArrayList<String>();
        for (Ciap ciap : ciaps) {
            String codigoCiap = ciap.getCodigoCiap();

            if(CiapDbEnum.isPresenteCDS(codigoCiap)) {
                condicoesAvaliadas.add(codigoCiap);
            } else {
                // A slot counts as free only while it is null, so each unrecognized code goes to
                // the first free slot and later ones never overwrite it.
                if(problemaCondicaoAvaliada.getOutroCiap1() == null) {
                    problemaCondicaoAvaliada.setOutroCiap1(codigoCiap);
                } else if(problemaCondicaoAvaliada.getOutroCiap2() == null) {
                    problemaCondicaoAvaliada.setOutroCiap2(codigoCiap);
                }
            }
        }
        // An empty list is not assigned, so a form with only "other" CIAPs leaves the transport's
        // ciaps untouched.
        if(!condicoesAvaliadas.isEmpty()) {
            problemaCondicaoAvaliada.setCiaps(condicoesAvaliadas);
        }
    }

    /**
     * Looks up each exam's MS code with ProcedimentoDbEnum.getProcedimentoByCodigoInExames.
     * Recognized exams go to the evaluated or requested code lists according to their stored
     * status string. Unrecognized procedures are grouped into one OutrosSia entry per
     * Procedimento, and each row's status is added to that entry.
     */
    private void monteExames(V2000FichaAtendimentoIndividualChildTransport atendimentoTransport,
            Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames) {
        List<String> examesAvaliados = new ArrayList<String>();
        List<String> examesSolicitados = new ArrayList<String>();
        // Grouping depends on Procedimento's equals and hashCode, and the resulting outrosSia
        // order follows HashMap iteration rather than input order.
        HashMap<Procedimento, V2000OutrosSiaTransport> outrosSias = new HashMap<Procedimento, V2000OutrosSiaTransport>();
        for (CdsAtendimentoIndividualExames exame : cdsAtendimentoIndividualExames) {

            ProcedimentoDbEnum procedimentoDb = ProcedimentoDbEnum.getProcedimentoByCodigoInExames(exame.getExame().getCodigoMS());

            // A recognized exam's status is compared directly, so a null status throws, and a
            // status matching neither description adds nothing.
            if(procedimentoDb != null) {
                // Procedimento presente na lista de exames da ficha
                if(exame.getStatusSolicitadoAvaliado().equals(StatusExameDbEnum.AVALIADO.getDescricao())) {
                    // The enum's own code is sent, not the MS code read from the procedure.
                    examesAvaliados.add(procedimentoDb.getCodigo());
                }
                if(exame.getStatusSolicitadoAvaliado().equals(StatusExameDbEnum.SOLICITADO.getDescricao())) {
                    examesSolicitados.add(procedimentoDb.getCodigo());
                }
            } else {
                // Demais procedimentos, agrupados por procedimento
                Procedimento procedimento = exame.getExame();
                // For example, two rows for the same unrecognized procedure, one evaluated and one
                // requested, produce a single entry with one code and two statuses.
                if(!outrosSias.containsKey(procedimento)) {
                    V2000OutrosSiaTransport outroSia = new V2000OutrosSiaTransport();
                    outroSia.setCodigoExame(procedimento.getCodigoMS());

                    addStatus(exame, outroSia);

                    outrosSias.put(procedimento, outroSia);
                } else {
                    V2000OutrosSiaTransport outroSia = outrosSias.get(procedimento);
                    addStatus(exame, outroSia);
                }
            }
        }
        // All three lists are always assigned, so a non-null but empty exam set sends empty lists
        // rather than leaving them unset.
        atendimentoTransport.setExamesAvaliados(examesAvaliados);
        atendimentoTransport.setExamesSolicitados(examesSolicitados);
        atendimentoTransport.setOutrosSia(new ArrayList<V2000OutrosSiaTransport>(outrosSias.values()));
    }

    /**
     * Maps the stored status string through StatusExameDbEnum.getStatus. An unknown string adds
     * nothing, so an entry may carry only its code and a null status list.
     */
    private void addStatus(CdsAtendimentoIndividualExames exame, V2000OutrosSiaTransport outroSia) {
        StatusExameDbEnum status = StatusExameDbEnum.getStatus(exame.getStatusSolicitadoAvaliado());
        if(status != null) {
            // The status list is created on first use.
            if(outroSia.getSolicitadoAvaliado() == null) {
                outroSia.setSolicitadoAvaliado(new ArrayList<String>());
            }
            // The enum description is added rather than the raw stored string.
            outroSia.getSolicitadoAvaliado().add(status.getDescricao());
        }
    }
}
